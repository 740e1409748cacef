import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Single-file program (run as `java Stage.java SRC EXCLUDED_LIST OUT`).
 * Copies the source tree SRC into OUT, less the files (or folders, ending in '/') named in EXCLUDED_LIST,
 * relative to SRC, one a line; '#' starts a comment. The compilers read OUT: the list is the one place
 * that names the source files not yet in the build.
 */
public class Stage {
  public static void main(String[] a) throws IOException {
    Path src = Paths.get(a[0]), out = Paths.get(a[2]);
    List<String> excluded = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get(a[1]))) {
      String s = line.replaceFirst("#.*", "").trim();
      if (!s.isEmpty()) excluded.add(s);
    }
    Set<String> unused = new LinkedHashSet<>(excluded);
    if (Files.exists(out)) try (Stream<Path> w = Files.walk(out)) {
      for (Path p : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    int copied = 0, left = 0;
    try (Stream<Path> w = Files.walk(src)) {
      for (Path p : w.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        String rel = src.relativize(p).toString().replace('\\', '/');
        String hit = null;
        for (String e : excluded) if (rel.equals(e) || (e.endsWith("/") && rel.startsWith(e))) { hit = e; break; }
        if (hit != null) { unused.remove(hit); left++; continue; }
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(p, t, StandardCopyOption.COPY_ATTRIBUTES);
        copied++;
      }
    }
    for (String u : unused) System.out.println("Stage: WARNING excluded.txt names no file: " + u);
    System.out.println("Stage: " + copied + " source files in the build, " + left + " left out (build/excluded.txt)");
  }
}
