/*
 * Runs one of four build steps, picked in main by the first argument. The classes and res steps
 * both walk the sorted list from aars(): classes merges every jar into one tree, while res first
 * copies each library's resources and collects macro definitions from all of them, then rewrites
 * every resource XML. The sources step empties its output before copying, so no file from an
 * earlier run survives. The aapt step builds one aapt command from the app and all library
 * resource folders, runs it, then trims each library's generated R.java down to the names in that
 * library's R.txt.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper (run as a single-file program, no compile step).
 *   classes AAR_DIR OUT     merge each AAR's classes.jar and libs/*.jar into OUT
 *   res AAR_DIR OUT         extract res/, AndroidManifest.xml and R.txt of each AAR to OUT/NAME, rewriting what aapt v1 can't read
 *   sources LIST OUT CLASSES DIR...  copy the source DIRs into OUT, leaving out the paths in LIST; empty CLASSES
 *                           and the compiler plugin's record of what it made (the compilers rebuild everything: no class
 *                           of a file left out may stay behind)
 *   aapt MANIFEST FRAMEWORK APP_RES GEN_DIR APK AARS_ROOT...   make R (app and libraries) and the resource package
 */
public class Aar {
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "classes" -> classes(Path.of(a[1]), Path.of(a[2]));
            case "res" -> res(Path.of(a[1]), Path.of(a[2]));
            case "sources" -> {
                delete(Path.of(a[3]));
                delete(Path.of(a[3]).resolveSibling("maven-status")); // else javac's plugin deletes what it made last time, Kotlin's too
                // Every argument from index 4 on is a source folder, e.g. "sources skip.txt out
                // cls src/java src/kotlin" copies from src/java and src/kotlin.
                sources(Path.of(a[1]), Path.of(a[2]), Arrays.copyOfRange(a, 4, a.length));
            }
            case "aapt" -> aapt(a);
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    static List<Path> aars(Path dir) throws IOException {
        // A missing folder yields no AARs, so classes and res then do nothing; sorting fixes the
        // order, so when two AARs hold the same path, the later name's copy wins through
        // REPLACE_EXISTING.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void classes(Path dir, Path out) throws IOException {
        for (Path aar : aars(dir)) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(z.getInputStream(e), out);
                    }
                }
            }
        }
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Folders are created on demand below. Every jar's manifest would land on the same
            // path in the merged tree, so manifests are skipped, as are module descriptors.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            // Copying from the ZipInputStream reads only up to the end of the current entry.
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void res(Path dir, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        // Matches a one-line definition plus its trailing whitespace; the value may not contain
        // '<'.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> list = aars(dir);
        for (Path aar : list) {
            // "core.aar" is extracted to OUT/core.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path to = out.resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory() || !(n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) continue;
                    Path p = to.resolve(n);
                    Files.createDirectories(p.getParent());
                    Files.copy(z.getInputStream(e), p, StandardCopyOption.REPLACE_EXISTING);
                    // Macros from all AARs go into one map before any rewriting, so a macro
                    // defined in one library is expanded in another's files; a later definition of
                    // the same name replaces an earlier one.
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        Matcher m = macro.matcher(Files.readString(p));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.filter(x -> x.toString().endsWith(".xml") && x.toString().contains("/res/")).collect(Collectors.toList())) {
                String t = Files.readString(p), o = t;
                // Decided by the parent folder, e.g. res/values-v21/styles.xml counts as values,
                // res/layout/main.xml does not.
                boolean values = p.getParent().getFileName().toString().startsWith("values");
                t = macro.matcher(t).replaceAll("");
                // Replaces references both as element text and as whole attribute values, e.g.
                // with macro m = ?attr/x, "<item>@macro/m</item>" becomes "<item>?attr/x</item>".
                for (Map.Entry<String, String> m : macros.entrySet()) t = t.replace("@macro/" + m.getKey() + "<", m.getValue() + "<").replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
                if (values) {
                    // An id declared as <id name="a"/> becomes <item type="id" name="a"/>.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Drops the format attribute from attrs in the android namespace, whether it
                    // comes after or before name.
                    t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                         .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                    // A percent dimen such as <dimen name="w">50%</dimen> becomes <item name="w"
                    // type="dimen">50%</item>.
                    t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                } else {
                    // Outside values files, each @id reference becomes @+id, so the id is declared
                    // where it is used.
                    t = t.replace("=\"@id/", "=\"@+id/");
                }
                // Files are written only when a rewrite changed them.
                if (!t.equals(o)) Files.writeString(p, t);
            }
        }
    }

    static void sources(Path list, Path out, String[] dirs) throws IOException {
        // Blank lines and lines starting with # are dropped; each entry must equal a path relative
        // to a source folder exactly, e.g. "com/app/Foo.kt".
        Set<String> skip = Files.readAllLines(list).stream().map(String::trim)
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        delete(out);
        for (String d : dirs) {
            Path root = Path.of(d);
            // Source folders that do not exist are skipped.
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = root.relativize(p).toString();
                    // Only .kt and .java files are copied; when two folders hold the same relative
                    // path, the later folder's file wins.
                    if (skip.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                    Path to = out.resolve(rel);
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    static void aapt(String[] a) throws Exception {
        // a[1] is the manifest, a[2] the framework given to -I, a[3] the app's resources, a[4] the
        // folder for generated R files and a[5] the output package; -m writes each R under its
        // package's folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", a[1], "-I", a[2], "-S", a[3], "-J", a[4], "-F", a[5]));
        Map<String, Set<String>> pkgs = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        // Each root from a[6] on holds one folder per library, as written by the res step.
        for (int i = 6; i < a.length; i++) {
            List<Path> libs;
            try (Stream<Path> s = Files.list(Path.of(a[i]))) { libs = s.sorted().collect(Collectors.toList()); }
            for (Path lib : libs) {
                if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
                Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
                // A library without R.txt, with an empty R.txt or without a manifest gets no R of
                // its own.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(man)) {
                    Matcher m = pkg.matcher(Files.readString(man));
                    if (m.find()) {
                        // Libraries sharing a package share one name set.
                        Set<String> names = pkgs.computeIfAbsent(m.group(1), k -> new HashSet<>());
                        for (String l : Files.readAllLines(rtxt)) {
                            // A line "int string app_name 0x7f0e0001" gives "string/app_name";
                            // "int[] styleable Foo { ... }" gives "styleable/Foo".
                            String[] f = l.split(" ");
                            if (f.length > 2) names.add(f[1] + "/" + f[2]);
                        }
                    }
                }
            }
        }
        cmd.add("--extra-packages");
        // The TreeMap yields the packages sorted, joined as e.g. "a.b:c.d".
        cmd.add(String.join(":", pkgs.keySet()));
        Files.createDirectories(Path.of(a[4]));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // If aapt fails, the program exits with 1 before any R is trimmed.
        if (p.waitFor() != 0) System.exit(1);
        // aapt writes every symbol into each library's R: keep only the library's own (its R.txt).
        Pattern cls = Pattern.compile("\\s*public static final class (\\w+) \\{"), field = Pattern.compile("\\s*public static final int(\\[\\])? (\\w+)\\s*=.*");
        for (Map.Entry<String, Set<String>> e : pkgs.entrySet()) {
            // Package androidx.core maps to GEN/androidx/core/R.java.
            Path r = Path.of(a[4], e.getKey().replace('.', '/'), "R.java");
            StringBuilder out = new StringBuilder();
            String type = "";
            boolean keep = true, comment = false;
            for (String l : Files.readAllLines(r)) {
                if (l.contains("/*")) comment = true;
                // Lines from one that opens a block comment through the one that closes it are
                // dropped.
                if (comment) { comment = !l.contains("*/"); continue; }
                Matcher c = cls.matcher(l), f = field.matcher(l);
                // type holds the current inner class, e.g. "string", to build the name looked up
                // for each field.
                if (c.matches()) type = c.group(1);
                if (f.matches()) keep = e.getValue().contains(type + "/" + f.group(2));
                String t = l.trim();
                // Class headers and lone closing braces are always kept, so the file still
                // compiles when a class loses every field.
                if (keep || c.matches() || t.equals("}")) out.append(l).append('\n');
                // A field ending in ";" fits on one line, so the next line is kept again; a
                // dropped array spanning several lines stays dropped through its closing "};".
                if (f.matches() && l.trim().endsWith(";")) keep = true;
                else if (!keep && l.trim().endsWith("};")) keep = true;
            }
            Files.writeString(r, out);
        }
    }
}
