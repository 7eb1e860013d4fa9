/*
 * Defers the lookup of one of the repository's two cache directories until invoke runs, choosing
 * by the case number given at construction.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.MediaCacheRepository;

import he.Function0;

public final class MediaCacheInvoker implements Function0 {
   public final int caseId;
   public final MediaCacheRepository repository;

   public MediaCacheInvoker(MediaCacheRepository repository, int caseId) {
      this.caseId = caseId;
      this.repository = repository;
   }

   @Override
   public final Object invoke() {
      // Case 0 returns the regular cache directory, and every other value, not only 1, returns the
      // demo one.
      switch (this.caseId) {
    case 0:
       return MediaCacheRepository.cacheDirOf(repository);
    default:
       return MediaCacheRepository.demoCacheDirOf(repository);
}
   }
}
