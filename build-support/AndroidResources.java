// The Android part of the Maven build, run with the JDK alone (java AndroidResources.java ...).
//   main: copies the sources that build (src/main/java less build-support/left-out.txt, and stubs/) to
//         target/generated-sources/main, unpacks the AARs (classes into target/classes), makes
//         their resources compile under aapt 1, runs aapt and writes the R classes.
//   test: unpacks the test-only AARs' classes into target/test-classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Main mode runs in a fixed order: sources are copied before R generation reads them, AARs are
 * unpacked before their res folders are rewritten, and aapt must succeed before its R.txt is read.
 * At least three arguments are needed: mode, project folder, and the framework resource package
 * given to aapt with -I. An optional fourth lists AAR paths joined by the platform path separator.
 */
public class AndroidResources {
    static final String APP_PACKAGE = "cn.com.daltator.sfa";
    // own packages whose files read their own R
    static final String[] OWN_PACKAGES = {
        "cn.com.daltator.lib_common", "cn.com.daltator.lib_module", "cn.com.daltator.lib_widget",
        "cn.com.daltator.liblog", "cn.com.daltator.lib_iflytek", "cn.com.daltator.mapnavigation.lib",
        "bluemoon.com.lib_x5", "cn.com.valnelor.lib_picture"};

    static Path base, target;

    public static void main(String[] args) throws Exception {
        String mode = args[0];
        base = Paths.get(args[1]).toAbsolutePath();
        target = base.resolve("target");
        String frameworkRes = args[2];
        List<Path> aars = new ArrayList<>();
        if (args.length > 3) for (String p : args[3].split(File.pathSeparator)) if (!p.isBlank()) aars.add(Paths.get(p));
        // Test mode only extracts classes; no resources are processed and no R class is written.
        if (mode.equals("test")) {
            for (Path aar : aars) unpack(aar, target.resolve("test-classes"));
            return;
        }
        copySources();
        // classes of files that have since been left out must not linger: each build compiles from scratch
        deleteTree(target.resolve("classes"));
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libSymbols = new LinkedHashMap<>();
        for (Path aar : aars) {
            // Every AAR unpacks into the same classes folder, so a class present in two AARs ends
            // up as the copy from the later one.
            Path dir = unpack(aar, target.resolve("classes"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Only AARs with both an R.txt and a manifest package get an R class later. A later
            // AAR with the same package replaces the earlier R.txt but keeps the first insertion
            // position.
            if (Files.exists(dir.resolve("R.txt")) && pkg != null) libSymbols.put(pkg, dir.resolve("R.txt"));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        }
        Set<String> publicAttrs = frameworkPublicAttrs(frameworkRes);
        Set<String> compatAttrs = new TreeSet<>();
        List<Path> fixed = new ArrayList<>();
        for (Path res : resDirs) fixed.add(fixRes(res, publicAttrs, compatAttrs));
        Path compat = target.resolve("android/aapt1-compat/res/values");
        Files.createDirectories(compat);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Declares each non-public framework attr that fixRes renamed, with a format broad enough
        // to accept any value. For example, a reference to android:foo becomes the attr
        // aapt1compat_android_foo. With nothing renamed, the file is an empty resources element.
        for (String a : compatAttrs) sb.append("    <attr name=\"aapt1compat_android_").append(a).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction|enum|flags\"/>\n");
        Files.writeString(compat.resolve("attrs.xml"), sb.append("</resources>\n"));
        fixed.add(target.resolve("android/aapt1-compat/res"));

        // aapt's own Java output lands here and is not read back; the R classes come from the
        // R.txt that --output-text-symbols writes into target/android.
        Path scratch = target.resolve("android/r-scratch");
        Files.createDirectories(scratch);
        // The -S folders follow in the order added: app res, each rewritten AAR res, then the
        // compat attrs. aapt 1 lets the leftmost match win, and --auto-add-overlay lets later
        // folders add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "--max-res-version", "29", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes));
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (Path p : fixed) { cmd.add("-S"); cmd.add(p.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", scratch.toString(), "--output-text-symbols", target.resolve("android").toString(),
            "-F", target.resolve("android/resources.ap_").toString()));
        Files.writeString(target.resolve("android/aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO shows aapt's messages in the build output; a non-zero exit stops the build
        // before any R class is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeRClasses(target.resolve("android/R.txt"), libSymbols);
    }

    // --- sources ---------------------------------------------------------------------------

    static void copySources() throws IOException {
        // build-support/left-out.txt must exist. Each non-blank line not starting with # is a path
        // relative to the source root, written with forward slashes, such as com/x/Foo.java.
        Set<String> leftOut = new HashSet<>();
        for (String l : Files.readAllLines(base.resolve("build-support/left-out.txt"))) {
            l = l.strip();
            if (!l.isEmpty() && !l.startsWith("#")) leftOut.add(l);
        }
        Path out = target.resolve("generated-sources/main");
        deleteTree(out);
        // the stand-ins in stubs/ are compiled beside the app's own sources
        for (Path src : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                    if (leftOut.contains(rel) || !rel.matches(".*\\.(java|kt)")) continue;
                    Path to = out.resolve(rel);
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Collects the package of every R.java among the copied sources, read from its first package
     * declaration rather than its path; writeRClasses skips those packages. It needs copySources
     * first, and if that copied nothing the folder is absent and Files.walk throws.
     */
    static Set<String> handWrittenR() throws IOException {
        Set<String> pkgs = new HashSet<>();
        try (Stream<Path> s = Files.walk(target.resolve("generated-sources/main"))) {
            s.filter(f -> f.getFileName().toString().equals("R.java")).forEach(f -> {
                try {
                    Matcher m = Pattern.compile("package\\s+([\\w.]+)").matcher(Files.readString(f));
                    if (m.find()) pkgs.add(m.group(1));
                } catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
        return pkgs;
    }

    // --- AARs ----------------------------------------------------------------------------

    static Path unpack(Path aar, Path classesOut) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("android/aar/" + name);
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classesOut, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
        return dir;
    }

    // --- jetifying: a few AARs (SmartRefreshLayout 2.x, ARouter, Logger) were built against the support library;
    // as Android's build does, their references are rewritten to the AndroidX classes that replace them.

    static final String[][] JETIFIER = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Rewrites support-library names inside one class file. A Latin-1 view maps each byte to one
     * char, so the contains test scans raw bytes and returns classes without the prefix untouched.
     * Otherwise magic and version are copied, the constant pool is walked entry by entry, and the
     * rest is copied verbatim. Only text entries change, so every pool index stays valid.
     */
    static byte[] jetify(byte[] c) throws IOException {
        if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool slots run from 1 to count-1; tags 5 and 6 (long and double) take two slots, hence
        // the extra i++.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String u = in.readUTF();
                    // JETIFIER pairs apply in order as plain substring replacements, in both slash
                    // and dot form. For this reason a specific class must come before its package
                    // prefix: android/support/v4/view/ViewPager reaches
                    // androidx/viewpager/widget/ViewPager before the v4/view/ prefix can send it
                    // to androidx/core/view/. Prefixes also reach longer names, so
                    // v4/app/FragmentActivity becomes androidx/fragment/app/FragmentActivity.
                    for (String[] m : JETIFIER) u = u.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                    out.writeUTF(u);
                }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        return bytes.toByteArray();
    }

    interface NameFilter { boolean test(String n); }

    /**
     * Each non-directory entry that passes filter is written below out, overwriting any same-named
     * file; .class entries pass through jetify first. Entries whose normalized path leaves out,
     * such as ../x, are skipped.
     */
    static void unzip(InputStream in, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.test(e.getName())) continue;
                Path to = out.resolve(e.getName()).normalize();
                if (!to.startsWith(out)) continue;
                Files.createDirectories(to.getParent());
                Files.write(to, e.getName().endsWith(".class") ? jetify(z.readAllBytes()) : z.readAllBytes());
            }
        }
    }

    /**
     * Returns the first package="..." value in the manifest text, or null when the file or
     * attribute is missing; null keeps that AAR out of libSymbols.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Lists the framework attrs whose spec flags have bit 0x40000000 set; fixRes treats these as
     * the public set. For example, flags=0x40000000 adds the attr, while flags=0x00000000 does
     * not. The cache in target/android is reused whatever frameworkRes is passed, until target is
     * removed.
     */
    static Set<String> frameworkPublicAttrs(String frameworkRes) throws Exception {
        Path cache = target.resolve("android/framework-public-attrs.txt");
        if (Files.exists(cache)) return new HashSet<>(Files.readAllLines(cache));
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        Set<String> attrs = new TreeSet<>();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) attrs.add(m.group(1));
            }
        }
        if (p.waitFor() != 0) throw new IllegalStateException("aapt dump failed");
        Files.createDirectories(cache.getParent());
        Files.write(cache, attrs);
        return attrs;
    }

    // --- aapt 1 rewrites -----------------------------------------------------------------

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    /**
     * Matches a self-closing attr reference with an android: name, optionally with format before
     * name, for example <attr format="color" name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_REF = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:(\\w+)\"[^>]*/>");
    static final Pattern ANDROID_ITEM = Pattern.compile("<item name=\"android:(\\w+)\">[^<]*</item>");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([-\\d.]+%)</dimen>");

    /** Copies one AAR's res/ and rewrites what aapt 1 rejects; returns the copy. */
    static Path fixRes(Path res, Set<String> publicAttrs, Set<String> compatAttrs) throws IOException {
        Path out = res.resolveSibling("res-aapt1");
        deleteTree(out);
        // Macros are gathered from every values* file before any file is rewritten, so a layout
        // can use a macro defined elsewhere. A name defined twice keeps the value read last.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }
        for (Path f : files) {
            Path to = out.resolve(res.relativize(f));
            Files.createDirectories(to.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, to); continue; }
            String x = Files.readString(f);
            // Only whole values are replaced: @macro/name directly before a quote, or between >
            // and <. If the macro title is Hello, then android:text="@macro/title" becomes
            // android:text="Hello".
            for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"").replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            if (f.getParent().getFileName().toString().startsWith("values")) {
                x = MACRO.matcher(x).replaceAll("");
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<id name=\"([^\"]+)\"></id>", "<item type=\"id\" name=\"$1\"/>");
                // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%</item>.
                x = PERCENT_DIMEN.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                Matcher m = ANDROID_ATTR_REF.matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String a = m.group(1);
                    String rep;
                    // A public attr is kept but reduced to its name. Any other is added to the
                    // compatAttrs set shared across AARs and renamed to the local attr that main
                    // declares.
                    if (publicAttrs.contains(a)) rep = "<attr name=\"android:" + a + "\"/>";
                    else { compatAttrs.add(a); rep = "<attr name=\"aapt1compat_android_" + a + "\"/>"; }
                    m.appendReplacement(sb, Matcher.quoteReplacement(rep));
                }
                m.appendTail(sb);
                x = sb.toString();
                m = ANDROID_ITEM.matcher(x);
                sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(publicAttrs.contains(m.group(1)) ? m.group() : ""));
                m.appendTail(sb);
                x = sb.toString();
            } else {
                // Outside values folders, every attribute value starting with "@id/ becomes
                // "@+id/, so aapt creates the id when no values file declares it. For example,
                // layout_below="@id/title" turns into layout_below="@+id/title".
                x = x.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(to, x);
        }
        return out;
    }

    // --- R classes -----------------------------------------------------------------------

    record Sym(String javaType, String type, String name, String value) {}

    /**
     * Splits each line into at most four fields so a styleable array keeps its spaces: int[]
     * styleable Foo { a, b } gives int[], styleable, Foo and "{ a, b }". Lines with fewer fields
     * are dropped.
     */
    static List<Sym> readSymbols(Path rTxt) throws IOException {
        List<Sym> syms = new ArrayList<>();
        for (String l : Files.readAllLines(rTxt)) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) syms.add(new Sym(p[0], p[1], p[2], p[3]));
        }
        return syms;
    }

    /**
     * The app's R.txt comes from the merged build and holds every resource's final value. Each
     * library R reuses those values under the names in the library's own R.txt, keeping its name
     * and resource type but taking Java type and value from the app.
     */
    static void writeRClasses(Path appRTxt, Map<String, Path> libSymbols) throws IOException {
        List<Sym> app = readSymbols(appRTxt);
        Map<String, Sym> byKey = new HashMap<>();
        for (Sym s : app) byKey.put(s.type + "/" + s.name, s);
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        Set<String> skip = handWrittenR();
        List<String> own = new ArrayList<>(List.of(OWN_PACKAGES));
        own.add(0, APP_PACKAGE);
        for (String pkg : own) if (!skip.contains(pkg)) writeR(out, pkg, app);
        int unresolved = 0;
        for (Map.Entry<String, Path> e : libSymbols.entrySet()) {
            if (skip.contains(e.getKey()) || own.contains(e.getKey())) continue;
            List<Sym> syms = new ArrayList<>();
            for (Sym s : readSymbols(e.getValue())) {
                Sym a = byKey.get(s.type + "/" + s.name);
                // A styleable entry for a renamed framework attr is looked up under its new name:
                // Foo_android_bar in the library is found as Foo_aapt1compat_android_bar.
                if (a == null && s.type.equals("styleable")) a = byKey.get(s.type + "/" + s.name.replace("_android_", "_aapt1compat_android_"));
                // A symbol still not found is counted and gets 0, or an empty array when its type
                // is int[].
                if (a == null) { unresolved++; a = new Sym(s.javaType, s.type, s.name, s.javaType.equals("int[]") ? "{ }" : "0"); }
                syms.add(new Sym(a.javaType, s.type, s.name, a.value));
            }
            writeR(out, e.getKey(), syms);
        }
        System.out.println("[android] R classes written; library symbols that the aapt 1 rewrites dropped, set to 0: " + unresolved);
    }

    /**
     * Groups symbols by resource type into alphabetically sorted nested classes, each keeping
     * input order. Fields are final only for the app and own packages. Library packages get plain
     * static fields, which javac does not treat as compile-time constants, so their values are
     * read at run time.
     */
    static void writeR(Path out, String pkg, List<Sym> syms) throws IOException {
        Map<String, List<Sym>> byType = new TreeMap<>();
        for (Sym s : syms) byType.computeIfAbsent(s.type, k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder("/* Generated from aapt's R.txt by build-support/AndroidResources.java. */\npackage ")
            .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<Sym>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (Sym s : e.getValue())
                sb.append("    public static ").append(pkg.equals(APP_PACKAGE) || List.of(OWN_PACKAGES).contains(pkg) ? "final " : "")
                  .append(s.javaType).append(' ').append(s.name).append(" = ").append(s.value).append(";\n");
            sb.append("  }\n");
        }
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n"));
    }

    /**
     * Walks in reverse order so each file is deleted before its parent folder; a missing path is
     * left alone.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
