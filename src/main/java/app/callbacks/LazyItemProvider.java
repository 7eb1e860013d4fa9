/*
 * Serves lazy-list items through the b2.o0_2 interface, backed by a LazyItemScope. The item count
 * comes from the scope's intervals, and content types come from the scope. Keys come from a window
 * in `keyIndexMap` first, falling back to the scope. e composes a single item and registers a kind
 * 0 ComposableLambda so that the same index and key can be composed again. Equality and hash use
 * only `itemScope`.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.internal.Intrinsics;

import z2.p1_2;

public final class LazyItemProvider implements b2.o0_2 {
    public final ScopeState scopeState;
    public final LazyItemScope itemScope;
    public final a8.f0_2 keyIndexMap;

    public LazyItemProvider(ScopeState scopeState, LazyItemScope lazyItemScope, a8.f0_2 keyIndexMap) {
        this.scopeState = scopeState;
        this.itemScope = lazyItemScope;
        this.keyIndexMap = keyIndexMap;
    }

    @Override // b2.o0_2
    public final int a() {
        return this.itemScope.getIntervals().b;
    }

    @Override // b2.o0_2
    public final void e(int index, Object key, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(1493551140);
        // Each argument adds one of two bits, depending on what the composer reports for it. When
        // all three checks are false and `changed` is 0, the flags are 2 | 16 | 128 = 146.
        int flags = (composerImpl.e(index) ? 4 : 2) | changed | (composerImpl.i(key) ? 32 : 16) | (composerImpl.g(this) ? 256 : 128);
        // With 146, (146 & 147) == 146, so T gets false as its second argument. Setting bit 0 in
        // `changed` gives 147, and T gets true.
        if (composerImpl.T(flags & 1, (flags & 147) != 146)) {
            // b2.q_2.e takes the key before the index, so the two flag groups swap places: bits
            // 1–3 shift up to 4–6 and bits 4–6 shift down to 1–3. For 146 this gives 16 | 2 | 3072
            // = 3090.
            b2.q_2.e(key, index, this.scopeState.pinnedItems, h3.m_2.c(726189336, new ItemContentLambda(this, index, 0), composerImpl), composerImpl, (flags << 3) & 112 | (flags >> 3) & 14 | 3072);
        } else {
            composerImpl.W();
        }
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            // The restart value keeps the original index and key. The ComposableLambda constructor
            // used here drops `changed`.
            restartScope.d = new ComposableLambda(this, index, key, changed, 0);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two providers with the same scope compare equal even when their scopeState or key map
        // differ.
        if ((other instanceof LazyItemProvider) && Intrinsics.areEqual(this.itemScope, ((LazyItemProvider) other).itemScope)) {
            return true;
        }
        return false;
    }

    @Override // b2.o0_2
    public final int d(Object key) {
        return this.keyIndexMap.e(key);
    }

    @Override // b2.o0_2
    public final Object b(int index) {
        a8.f0_2 keyIndexMap = this.keyIndexMap;
        Object[] keys = (Object[]) keyIndexMap.d;
        // Only indices inside the map's window use the cached keys. With b = 10 and five keys,
        // indices 10 to 14 read the array; 9 and 15 fall back to the scope. A null entry inside
        // the window also falls back.
        int offset = index - keyIndexMap.b;
        Object key = (offset < 0 || offset >= keys.length) ? null : keys[offset];
        if (key == null) {
            return this.itemScope.getKey(index);
        }
        return key;
    }

    @Override // b2.o0_2
    public final Object c(int index) {
        return this.itemScope.getContentType(index);
    }

    @Override
    public final int hashCode() {
        return this.itemScope.hashCode();
    }
}
