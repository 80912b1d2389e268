// Run by exec-maven-plugin as `java tools/AarTool.java --key value ...` (JDK source launcher, JDK only).
// 1. Each *.aar in --aars / --test-aars is read as a zip: classes.jar and libs/*.jar are expanded into
//    --classes / --test-classes (Maven never puts an AAR on a class path); for main AARs, res/,
//    AndroidManifest.xml and R.txt go to --work/<aar name>/.
//    Each *.apklib (Android library project: src/ + res/) is expanded too: its java sources into --apklib-src
//    (less PullToRefreshWebView*, which needs android.util.FloatMath, gone since API 23), its res/ as overlay.
// 2. aapt package: app res first (wins), then each AAR's res as auto-added overlay; R.java for the app
//    and (--extra-packages) every library with a non-empty R.txt (their classes.jar use R but lack it);
//    and the resources apk that Robolectric loads.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the AARs and apklibs it finds into class folders, source folders and resource folders,
 * then runs aapt once over the app and library resources; it works by side effects and reports a
 * failure through die(), which ends the JVM with status 1.
 */
public class AarTool {
  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    // Arguments are read in key/value pairs: an unpaired last argument is ignored, and a key given
    // twice keeps its last value.
    for (int i = 0; i + 1 < argv.length; i += 2) a.put(argv[i], argv[i + 1]);
    Path work = path(a, "--work"), gen = path(a, "--gen"), apk = path(a, "--apk"), manifest = path(a, "--manifest");
    Path framework = Paths.get(a.getOrDefault("--framework", "/usr/share/android-framework-res/framework-res.apk"));
    // Both trees are emptied first, so no exploded resources or generated R.java from an earlier
    // run stay behind.
    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(gen);
    // aapt does not create the folder for -F, so the parent of the resources apk must exist before
    // it runs.
    Files.createDirectories(apk.getParent());

    List<Path> libs = new ArrayList<>();
    // Only main AARs add a folder to libs; test AARs are exploded without resources, so nothing of
    // theirs reaches aapt.
    for (Path aar : aars(path(a, "--aars"))) libs.add(explode(aar, work, path(a, "--classes"), true));
    for (Path aar : aars(path(a, "--test-aars"))) explode(aar, work, path(a, "--test-classes"), false);
    if (a.containsKey("--apklib-src")) {
      deleteTree(path(a, "--apklib-src"));
      // Apklibs are looked for in the --aars folder, and they are added after all AARs.
      for (Path apklib : files(path(a, "--aars"), ".apklib")) libs.add(explodeApklib(apklib, work, path(a, "--apklib-src")));
    }

    if (!Files.isRegularFile(framework)) die("no " + framework + ": apt-get install -y aapt android-framework-res");
    // Library -S folders follow in libs order, which is AARs sorted by path and then apklibs, so
    // an earlier library's resource takes precedence over a later one's.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("--aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", framework.toString(), "-S", a.get("--res")));
    // A TreeSet keeps each package once even when two libraries share it, and keeps the
    // --extra-packages value in the same order on every run.
    SortedSet<String> packages = new TreeSet<>();
    for (Path dir : libs) {
      Path res = dir.resolve("res"), rtxt = dir.resolve("R.txt");
      if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
      // && binds tighter than ||, so a library counts if its R.txt is non-empty or it has a src
      // folder, which every apklib has; its manifest must then exist, or reading it throws.
      if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0 || Files.isDirectory(dir.resolve("src"))) packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
    }
    // The app's own R already comes from the -M manifest, so its package is not listed again.
    packages.remove(packageOf(manifest));
    // The --assets key is required, but the folder itself may be absent.
    if (Files.isDirectory(path(a, "--assets"))) cmd.addAll(List.of("-A", a.get("--assets")));
    cmd.addAll(List.of("-J", gen.toString()));
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    cmd.addAll(List.of("-F", apk.toString()));
    System.out.println("[aar-tool] " + String.join(" ", cmd));
    try {
      // inheritIO puts aapt's output in the build log, and waitFor blocks until aapt exits.
      int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
      if (rc != 0) die("aapt failed with exit code " + rc);
    } catch (IOException e) {
      die("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
    }
  }

  static Path explode(Path aar, Path work, Path classesOut, boolean keepRes) throws IOException {
    // The folder is named after the file, e.g. foo-1.0.aar gives <work>/foo-1.0; it is created for
    // test AARs too, where it stays empty.
    Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    Files.createDirectories(dir);
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          // The nested jar is read as a stream straight from the outer zip, so it is never written
          // to disk.
          try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              // META-INF entries are skipped so that manifests and signatures from several jars do
              // not collide; a class found in two jars keeps the copy written last.
              if (!c.isDirectory() && !c.getName().startsWith("META-INF/")) copy(jar, safe(classesOut, c.getName()));
            }
          }
        } else if (keepRes && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
          try (InputStream in = zip.getInputStream(e)) {
            copy(in, safe(dir, n));
          }
        }
      }
    }
    return dir;
  }

  static Path explodeApklib(Path apklib, Path work, Path srcOut) throws IOException {
    Path dir = work.resolve(apklib.getFileName().toString().replaceFirst("\\.apklib$", ""));
    // The src folder is created even when the apklib has no sources, which makes it count as a
    // library at the --extra-packages step.
    Files.createDirectories(dir.resolve("src"));
    try (ZipFile zip = new ZipFile(apklib.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        // The name is matched anywhere in the path, so resources with that name are dropped as
        // well as the sources.
        if (e.isDirectory() || n.contains("PullToRefreshWebView")) continue;
        if (n.startsWith("src/") && n.endsWith(".java")) {
          try (InputStream in = zip.getInputStream(e)) {
            // Cutting off "src/" puts the package folders straight under srcOut.
            copy(in, safe(srcOut, n.substring(4)));
          }
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
          try (InputStream in = zip.getInputStream(e)) {
            copy(in, safe(dir, n));
          }
        }
      }
    }
    return dir;
  }

  static void copy(InputStream in, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
  }

  static String packageOf(Path manifest) throws IOException {
    String xml = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
    // Only a double-quoted package attribute on the first <manifest tag matches; a single-quoted
    // one leads to die.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    if (!m.find()) die("no package attribute in " + manifest);
    return m.group(1);
  }

  static List<Path> aars(Path dir) throws IOException {
    return files(dir, ".aar");
  }

  static List<Path> files(Path dir, String ending) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      // Sorting by path gives the same order on every run.
      return s.filter(p -> p.toString().endsWith(ending)).sorted().collect(Collectors.toList());
    }
  }

  static Path safe(Path root, String entry) {
    // An entry such as "../x" under /w/lib normalizes to /w/x, which lies outside the root and
    // stops the tool.
    Path p = root.resolve(entry).normalize();
    if (!p.startsWith(root.normalize())) die("bad zip entry " + entry);
    return p;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parent folder, so each folder is already empty
      // when it is deleted.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static Path path(Map<String, String> a, String k) {
    // Each key read through here is required.
    if (!a.containsKey(k)) die("missing " + k);
    return Paths.get(a.get(k));
  }

  static void die(String msg) {
    System.err.println("[aar-tool] ERROR: " + msg);
    // Callers rely on this never returning, e.g. packageOf reaches m.group only after a match.
    System.exit(1);
  }
}
