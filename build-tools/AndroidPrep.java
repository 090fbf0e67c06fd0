import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's
 * single-file source launcher:  java build-tools/AndroidPrep.java key=value ...
 *
 *  1. unpacks every AAR listed in aars.main (classes.jar + libs/*.jar -> classes dir,
 *     res/, R.txt, package name) and every test-only AAR in aars.test (classes -> test classes dir);
 *  2. optionally patches library resources that need framework attributes newer than the
 *     framework-res.apk given to aapt (see patchRes);
 *  3. runs aapt package: app res first, then library res in dependency order (first wins),
 *     --auto-add-overlay, -I framework, -F resources.ap_, -J (app R.java), --output-text-symbols;
 *  4. writes one R.java per library package, holding only the symbols of that library's
 *     R.txt, with the ids aapt gave them (what AGP does; smaller than aapt --extra-packages);
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources);
 *  6. copies the app R class into each of extraPackages (R classes of the bundled SDKs);
 *  7. links the sources under sources/ into sourcesOut/, less the paths listed in excluded
 *     (one path a line, relative to sources/, a folder or a file; # starts a comment).
 */
public class AndroidPrep {
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path out = Paths.get(opt.get("out"));
    Path classes = Paths.get(opt.get("classes"));
    Path testClasses = Paths.get(opt.get("testClasses"));
    Path gen = Paths.get(opt.get("gen"));
    Path manifest = Paths.get(opt.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(opt.get("res")).toAbsolutePath();
    String framework = opt.get("framework");
    int frameworkApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "29"));
    List<Path> mainAars = readList(opt.get("aars.main"));
    Set<Path> mainSet = new HashSet<>(mainAars);
    List<Path> testAars = new ArrayList<>();
    for (Path p : readList(opt.get("aars.test"))) if (!mainSet.contains(p)) testAars.add(p);

    deleteTree(out.resolve("aar")); deleteTree(out.resolve("aar-test")); deleteTree(gen);
    deleteTree(classes.resolve("META-INF/services")); deleteTree(testClasses.resolve("META-INF/services"));
    Files.createDirectories(out); Files.createDirectories(classes); Files.createDirectories(testClasses);
    Files.createDirectories(gen);

    linkSources();
    Set<String> publicFrameworkAttrs = frameworkApi >= 35 ? null : frameworkAttrs(framework);
    // unpack in parallel, keep the declaration order (it is the resource overlay order)
    List<Lib> libs = mainAars.parallelStream().map(aar -> {
      try { return unpack(aar, out.resolve("aar"), classes, publicFrameworkAttrs, frameworkApi); }
      catch (IOException e) { throw new UncheckedIOException(e); }
    }).toList();
    testAars.parallelStream().forEach(aar -> {
      try { unpack(aar, out.resolve("aar-test"), testClasses, null, 99); }
      catch (IOException e) { throw new UncheckedIOException(e); }
    });

    // aapt package
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", opt.getOrDefault("minSdk", "24"), "--target-sdk-version", opt.getOrDefault("targetSdk", "35"),
        "-M", manifest.toString(), "-I", framework,
        "-F", out.resolve("resources.ap_").toString(), "-J", gen.toString(),
        "--output-text-symbols", out.toString(), "-S", appRes.toString()));
    for (Lib l : libs) if (l.res != null) { cmd.add("-S"); cmd.add(l.res.toString()); }
    Path assets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toAbsolutePath().toString()); }
    Files.write(out.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes());
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    Files.write(out.resolve("aapt.log"), log.getBytes());
    if (rc != 0) { System.err.println(log); throw new RuntimeException("aapt failed rc=" + rc + " (see " + out.resolve("aapt.log") + ")"); }

    // library R classes from the app's symbol table
    Map<String, String[]> appSyms = readSymbols(out.resolve("R.txt"));
    String appPkg = packageOf(Files.readString(manifest));
    Set<String> done = new HashSet<>(List.of(appPkg));
    int missing = 0;
    for (Lib l : libs) {
      if (l.rtxt == null || l.pkg == null || !done.add(l.pkg)) continue;
      missing += writeLibR(l, appSyms, gen);
    }

    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    for (String extra : opt.getOrDefault("extraPackages", "").split(":")) {
      if (extra.isBlank() || !done.add(extra)) continue;
      Path f = gen.resolve(extra.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, Files.readString(appR).replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + extra + ";"));
    }

    // Robolectric: binary resources apk + manifest + package
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_custom_package=" + appPkg + "\n");
    System.out.printf("AndroidPrep: %d main AARs (%d with res), %d test AARs, %d library R classes, %d unresolved symbols, %d ms%n",
        mainAars.size(), libs.stream().filter(l -> l.res != null).count(), testAars.size(), done.size() - 1, missing,
        System.currentTimeMillis() - t0);
  }

  /**
   * The build compiles the sources that are not listed as staying out (build-tools/excluded-sources.txt);
   * lines starting with test/ name test sources (under src/test/java) that stay out with the code they test.
   */
  static void linkSources() throws IOException {
    if (!opt.containsKey("sources")) return;
    List<String> excluded = new ArrayList<>();
    for (String s : Files.readAllLines(Paths.get(opt.get("excluded")))) {
      s = s.replaceAll("#.*", "").trim();
      if (!s.isEmpty()) excluded.add(s.replaceAll("/+$", ""));
    }
    link(Paths.get(opt.get("sources")), Paths.get(opt.get("sourcesOut")),
        excluded.stream().filter(e -> !e.startsWith("test/")).toList());
    link(Paths.get(opt.get("testSources")), Paths.get(opt.get("testSourcesOut")),
        excluded.stream().filter(e -> e.startsWith("test/")).map(e -> e.substring(5)).toList());
  }

  static void link(Path src, Path dst, List<String> excluded) throws IOException {
    src = src.toAbsolutePath();
    deleteTree(dst);
    Files.createDirectories(dst);
    if (!Files.isDirectory(src)) return;
    try (var s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
        if (excluded.stream().anyMatch(e -> rel.equals(e) || rel.startsWith(e + "/"))) continue;
        Path t = dst.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.createSymbolicLink(t, f);
      }
    }
  }

  static class Lib { String name, pkg; Path res, rtxt; }

  static List<Path> readList(String file) throws IOException {
    List<Path> r = new ArrayList<>();
    if (file == null || !Files.exists(Paths.get(file))) return r;
    for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator))
      if (s.endsWith(".aar")) r.add(Paths.get(s));
    return r;
  }

  static Lib unpack(Path aar, Path aarDir, Path classesOut, Set<String> fwAttrs, int fwApi) throws IOException {
    Lib l = new Lib();
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = aarDir.resolve(l.name);
    Files.createDirectories(dir);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
        ZipEntry e = en.nextElement();
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unjar(in, classesOut); }
        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
          if (n.startsWith("res/") && skipResDir(n, fwApi)) continue;
          Path t = dir.resolve(n);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    if (Files.exists(dir.resolve("AndroidManifest.xml"))) l.pkg = packageOf(Files.readString(dir.resolve("AndroidManifest.xml")));
    if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) l.rtxt = dir.resolve("R.txt");
    if (Files.isDirectory(dir.resolve("res"))) {
      try (var s = Files.walk(dir.resolve("res"))) { if (s.anyMatch(Files::isRegularFile)) l.res = dir.resolve("res"); }
    }
    if (l.res != null) patchRes(l.res, fwAttrs);
    return l;
  }

  /** Resource folders qualified for an API level above the framework given to aapt can't be compiled by it. */
  static boolean skipResDir(String entry, int fwApi) {
    String[] parts = entry.split("/");
    if (parts.length < 3) return false;
    Matcher m = Pattern.compile("-v(\\d+)$").matcher(parts[1]);
    return m.find() && Integer.parseInt(m.group(1)) > fwApi;
  }

  static final Pattern ANDROID_ATTR = Pattern.compile("android:(?:attr/)?([A-Za-z_]+)");

  /**
   * aapt links against an old framework-res.apk: every reference to a framework attribute that it
   * does not know (android:lStar, ...) is rewritten. In a declare-styleable, <attr name="android:X"/>
   * becomes a private attr "android_X" (R field Styleable_android_X keeps its name, so library code
   * still links); style items / attributes naming android:X are dropped.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

  static void patchRes(Path res, Set<String> known) throws IOException {
    List<Path> files;
    try (var s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
    // aapt2-only <macro> (material >= 1.11): expand @macro/x references, drop the definitions
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      String x = Files.readString(f, StandardCharsets.UTF_8), y = x;
      // aapt2-only syntax -> aapt (v1)
      y = MACRO.matcher(y).replaceAll("");
      for (int i = 0; i < 5 && y.contains("@macro/"); i++) {
        Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(y);
        y = mm.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
      }
      y = y.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      y = y.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      y = y.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
      y = y.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
      if (!f.getParent().getFileName().toString().startsWith("values"))
        y = y.replace("=\"@id/", "=\"@+id/");  // aapt (v1) wants forward id references as @+id
      if (known == null) { if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8); continue; }
      Matcher m = ANDROID_ATTR.matcher(y);
      Set<String> unknown = new TreeSet<>();
      while (m.find()) if (!known.contains(m.group(1)) && !isAndroidNonAttr(y, m)) unknown.add(m.group(1));
      for (String a : unknown) {
        y = y.replaceAll("<attr\\s+name=\"android:" + a + "\"\\s*/>", "<attr name=\"android_" + a + "\" format=\"float|integer|boolean|color|dimension|reference|string|fraction\"/>");
        y = y.replaceAll("<item\\s+name=\"android:" + a + "\"[^>]*>[^<]*</item>", "");
        y = y.replaceAll("<item\\s+name=\"android:" + a + "\"[^>]*/>", "");
        y = y.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
        y = y.replaceAll("\\?android:(attr/)?" + a + "\\b", "@null");
      }
      if (!y.equals(x)) Files.writeString(f, y, StandardCharsets.UTF_8);
    }
  }

  static boolean isAndroidNonAttr(String x, Matcher m) {
    // @android:color/x, @android:drawable/x ... are not attributes
    int s = m.start();
    if (s > 0 && x.charAt(s - 1) == '@') return true;
    int e = m.end();
    return e < x.length() && x.charAt(e) == '/' && !x.startsWith("android:attr/", s);
  }

  static Set<String> frameworkAttrs(String framework) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> r = new HashSet<>();
    Matcher m = Pattern.compile("android:attr/([A-Za-z_0-9]+):").matcher("");
    try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = br.readLine()) != null; ) if (m.reset(line).find()) r.add(m.group(1));
    }
    p.waitFor();
    return r;
  }

  static void unjar(InputStream in, Path outDir) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
      Path t = outDir.resolve(n);
      Files.createDirectories(t.getParent());
      if (n.startsWith("META-INF/services/")) {
        byte[] b = z.readAllBytes();
        if (b.length > 0 && b[b.length - 1] != '\n') { b = Arrays.copyOf(b, b.length + 1); b[b.length - 1] = '\n'; }
        synchronized (AndroidPrep.class) {
          Files.write(t, b, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
      } else {
        byte[] b = z.readAllBytes();
        synchronized (AndroidPrep.class) {
          Files.write(t, b);
        }
      }
    }
  }

  static String packageOf(String manifestXml) {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifestXml);
    return m.find() ? m.group(1) : null;
  }

  /** type/name -> [javaType, value] from an R.txt ("int attr foo 0x7f010000", "int[] styleable Bar { ... }"). */
  static Map<String, String[]> readSymbols(Path rtxt) throws IOException {
    Map<String, String[]> r = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      r.put(p[1] + "/" + p[2], new String[] {p[0], p[3]});
    }
    return r;
  }

  static int writeLibR(Lib l, Map<String, String[]> app, Path gen) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (Map.Entry<String, String[]> e : readSymbols(l.rtxt).entrySet()) {
      String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
      String[] v = app.get(e.getKey());
      String jt = e.getValue()[0], val;
      if (v != null) val = v[1];
      else { missing++; val = jt.equals("int[]") ? "{  }" : "0"; }
      if (jt.equals("int[]")) val = "new int[] " + val;
      byType.computeIfAbsent(type, k -> new StringBuilder())
          .append("    public static ").append(jt).append(' ').append(name).append(" = ").append(val).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by AndroidPrep from ").append(l.name).append("/R.txt */\npackage ")
        .append(l.pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var t : byType.entrySet())
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
          .append("() {}\n").append(t.getValue()).append("  }\n");
    sb.append("}\n");
    Path f = gen.resolve(l.pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
    return missing;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }
}
