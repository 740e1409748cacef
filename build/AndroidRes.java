import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Single-file program, run by Maven (exec-maven-plugin) as
 *   java AndroidRes.java AAPT FRAMEWORK_APK MANIFEST APP_RES APP_ASSETS AAR_DIR GEN_DIR RES_APK TEST_CONFIG ANDROID_ALL_JAR
 * 0. builds framework-ext.apk: the public framework symbols (attr, color, ...) of the android-all jar's
 *    android.R that Debian's API-29 framework-res.apk lacks (android:lStar, @android:color/system_*, ...),
 *    at their real ids, as a second package "android"; aapt gets it as a second -I;
 * 1. runs Debian's aapt (v1) over the app's res/ and the unpacked AARs' res/ folders (app first: it wins),
 *    writing R.java for the app package into GEN_DIR and the binary resources (+ manifest) into RES_APK;
 * 2. writes a small R.java for each library package (from its R.txt) with the ids of the merged table;
 * 3. writes TEST_CONFIG (com/android/tools/test_config.properties) for Robolectric.
 */
public class AndroidRes {
  public static void main(String[] a) throws Exception {
    String aapt = a[0];
    Path fw = Paths.get(a[1]), manifest = Paths.get(a[2]), appRes = Paths.get(a[3]), appAssets = Paths.get(a[4]);
    Path aarDir = Paths.get(a[5]), gen = Paths.get(a[6]), apk = Paths.get(a[7]), testConfig = Paths.get(a[8]);
    List<Path> libs = new ArrayList<>();
    if (Files.isDirectory(aarDir)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir)) { ds.forEach(libs::add); }
    Collections.sort(libs);

    // framework symbols of API 30-35 that Debian's API-29 framework-res.apk lacks, as a second "android" package
    Path ext = buildFrameworkExt(aapt, fw, Paths.get(a[9]), apk.resolveSibling("framework-ext"));

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", fw.toString(), "-I", ext.toString(), "-J", gen.toString(), "-F", apk.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path l : libs) if (Files.isDirectory(l.resolve("res"))) { cmd.add("-S"); cmd.add(l.resolve("res").toString()); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    Files.createDirectories(gen);
    run(cmd);

    String appPkg = packageOf(manifest);
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    Map<String, Map<String, String>> merged = parseR(Files.readString(appR));
    int n = 0;
    for (Path l : libs) {
      Path rtxt = l.resolve("R.txt");
      if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = packageOf(l.resolve("AndroidManifest.xml"));
      if (pkg.equals(appPkg)) continue;
      writeLibraryR(pkg, rtxt, merged, gen);
      n++;
    }
    if (!MISSING.isEmpty()) System.out.println("AndroidRes: " + MISSING.size() + " library R.txt symbols not in the merged table (given id 0), e.g. " + MISSING.subList(0, Math.min(3, MISSING.size())));
    Files.createDirectories(testConfig.getParent());
    Files.writeString(testConfig,
        "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + appPkg + "\n");
    System.out.println("AndroidRes: " + apk + ", R for " + appPkg + " and " + n + " library packages");
  }

  static final String[] EXT_TYPES = {"attr", "id", "string", "dimen", "color", "array", "drawable", "integer", "bool"};

  static Path buildFrameworkExt(String aapt, Path fw, Path androidAll, Path dir) throws Exception {
    // names Debian's framework-res.apk has ('.' as '_', as in android.R field names)
    Set<String> have = new HashSet<>();
    Process d = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):").matcher(new String(d.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
    if (d.waitFor() != 0 || have.isEmpty()) throw new IllegalStateException("aapt dump resources " + fw + " failed");
    StringBuilder defs = new StringBuilder(), pub = new StringBuilder();
    int n = 0;
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
      for (String type : EXT_TYPES) {
        Class<?> r;
        try { r = Class.forName("android.R$" + type, true, cl); } catch (ClassNotFoundException e) { continue; }
        // flagged (staged) APIs carry ids of another type byte (0x01b7....): leave them out
        Map<Integer, Integer> typeBytes = new HashMap<>();
        for (java.lang.reflect.Field f : r.getFields())
          if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (java.lang.reflect.Field f : r.getFields()) {
          if (f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
          if (((f.getInt(null) >> 16) & 0xff) != typeByte) continue;
          String name = f.getName();
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, f.getInt(null)));
          defs.append("  ").append(switch (type) {
            case "attr" -> "<attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
            case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
            case "string" -> "<string name=\"" + name + "\">\"\"</string>";
            case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
            case "color" -> "<color name=\"" + name + "\">#ff000000</color>";
            case "array" -> "<array name=\"" + name + "\"/>";
            case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
            case "integer" -> "<integer name=\"" + name + "\">0</integer>";
            default -> "<bool name=\"" + name + "\">false</bool>";
          }).append('\n');
          n++;
        }
      }
    }
    Path values = dir.resolve("res/values");
    Files.createDirectories(values);
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(values.resolve("symbols.xml"), "<resources>\n" + defs + "</resources>\n");
    Files.writeString(values.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
    Path apk = dir.resolveSibling("framework-ext.apk");
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    System.out.println("AndroidRes: framework-ext.apk with " + n + " framework symbols newer than framework-res.apk");
    return apk;
  }

  /** runs aapt; drops its "ResourceType W" lines (lookups that fall through to the second android package) */
  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    int noise = 0;
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        // lookups that fall through Debian's API-29 framework to the framework-ext package: harmless
        if (l.startsWith("ResourceType W ") || l.startsWith("warning: Package not found for resource #01")) noise++;
        else System.out.println(l);
      }
    }
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
  }

  static final List<String> MISSING = new ArrayList<>();

  static String packageOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /** type -> (name -> full field declaration text after the name), from aapt's R.java. */
  static Map<String, Map<String, String>> parseR(String src) {
    Map<String, Map<String, String>> r = new HashMap<>();
    Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
    Pattern field = Pattern.compile("public static final (int(?:\\[\\])?) (\\w+)\\s*=\\s*([^;]*);", Pattern.DOTALL);
    List<int[]> spans = new ArrayList<>(); List<String> names = new ArrayList<>();
    while (cls.find()) { spans.add(new int[]{cls.end()}); names.add(cls.group(1)); }
    for (int i = 0; i < names.size(); i++) {
      int start = spans.get(i)[0], end = i + 1 < names.size() ? spans.get(i + 1)[0] : src.length();
      Map<String, String> f = r.computeIfAbsent(names.get(i), k -> new LinkedHashMap<>());
      Matcher m = field.matcher(src.substring(start, end));
      while (m.find()) f.put(m.group(2), m.group(1) + " " + m.group(2) + " = " + m.group(3).replaceAll("\\s+", " ").trim());
    }
    return r;
  }

  static void writeLibraryR(String pkg, Path rtxt, Map<String, Map<String, String>> merged, Path gen) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] t = line.trim().split("\\s+", 4);      // int attr name 0x7f...  |  int[] styleable Name { ... }
      if (t.length < 3) continue;
      String decl = merged.getOrDefault(t[1], Map.of()).get(t[2]);
      if (decl == null) {   // the library was built against another version of a dependency: keep the field, id 0
        decl = t[0].equals("int[]") ? "int[] " + t[2] + " = {}" : "int " + t[2] + " = 0";
        MISSING.add(pkg + ":" + t[1] + "/" + t[2]);
      }
      byType.computeIfAbsent(t[1], k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("/* Generated from R.txt with the app's merged resource ids. */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String d : new LinkedHashSet<>(e.getValue())) sb.append("    public static final ").append(d).append(";\n");
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
  }
}
