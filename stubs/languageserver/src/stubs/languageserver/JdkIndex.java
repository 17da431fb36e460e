/*
 * Builds, once per process and on first use, a lookup of top-level class names in the unqualified
 * exported packages of the running JDK's system modules, both by simple name and by package, and
 * filters the entries to public classes when asked. Only the JDK is indexed; Eclipse JDT LS also
 * draws on project sources and library jars.
 */
package stubs.languageserver;

import java.lang.module.ModuleDescriptor;
import java.lang.module.ModuleFinder;
import java.lang.module.ModuleReader;
import java.lang.module.ModuleReference;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** Index of the running JDK's public top-level classes (exported packages of the system modules). */
final class JdkIndex {
    private static Map<String, List<String>> bySimple;   // simple name -> fully qualified names
    private static Map<String, List<String>> byPackage;  // package -> fully qualified names
    private static final Map<String, List<String>> publicByPackage = new ConcurrentHashMap<>();

    private JdkIndex() {}

    static void warmUp() {
        Thread t = new Thread(() -> { ensure(); inPackage("java.lang"); }, "jdk-index");
        t.setDaemon(true);
        t.start();
    }

    private static synchronized void ensure() {
        if (bySimple != null) return;
        Map<String, List<String>> simple = new HashMap<>(), pkgs = new HashMap<>();
        long t0 = System.currentTimeMillis();
        for (ModuleReference ref : ModuleFinder.ofSystem().findAll()) {
            Set<String> exported = new HashSet<>();
            for (ModuleDescriptor.Exports e : ref.descriptor().exports()) if (!e.isQualified()) exported.add(e.source());
            if (exported.isEmpty()) continue;
            try (ModuleReader reader = ref.open()) {
                reader.list().forEach(entry -> {
                    // Nested classes are never indexed, because any entry containing '$' is
                    // skipped, so named never proposes an import for a member type the way JDT LS
                    // can.
                    if (!entry.endsWith(".class") || entry.indexOf('$') >= 0 || entry.endsWith("-info.class")) return;
                    int slash = entry.lastIndexOf('/');
                    if (slash < 0) return;
                    String pkg = entry.substring(0, slash).replace('/', '.');
                    if (!exported.contains(pkg)) return;
                    String name = entry.substring(slash + 1, entry.length() - 6);
                    String fqn = pkg + "." + name;
                    simple.computeIfAbsent(name, k -> new ArrayList<>()).add(fqn);
                    pkgs.computeIfAbsent(pkg, k -> new ArrayList<>()).add(fqn);
                });
            } catch (Exception e) {
                System.err.println("index: " + ref.descriptor().name() + ": " + e);
            }
        }
        bySimple = simple;
        byPackage = pkgs;
        System.err.println("JDK index: " + simple.size() + " names in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /** Public JDK classes with the given simple name: java.util, java.lang, other java.*, then the rest. */
    static List<String> named(String simpleName) {
        ensure();
        List<String> out = new ArrayList<>();
        for (String fqn : bySimple.getOrDefault(simpleName, List.of())) {
            Class<?> c = load(fqn);
            if (c != null && Modifier.isPublic(c.getModifiers())) out.add(fqn);
        }
        out.sort(Comparator.comparing((String f) -> !f.startsWith("java.util.")).thenComparing(f -> !f.startsWith("java.lang."))
                .thenComparing(f -> !f.startsWith("java.")).thenComparing(Comparator.naturalOrder()));
        return out;
    }

    /** Public classes of an exported package (cached). */
    static List<String> inPackage(String pkg) {
        ensure();
        return publicByPackage.computeIfAbsent(pkg, p -> {
            List<String> out = new ArrayList<>();
            for (String fqn : byPackage.getOrDefault(p, List.of())) {
                Class<?> c = load(fqn);
                if (c != null && Modifier.isPublic(c.getModifiers())) out.add(fqn);
            }
            return out;
        });
    }

    static boolean isPackage(String pkg) {
        ensure();
        return byPackage.containsKey(pkg);
    }

    /** Loads a class by (possibly dotted-nested) name without initialising it; null if unknown. */
    static Class<?> load(String name) {
        String n = name;
        while (true) {
            try {
                return Class.forName(n, false, ClassLoader.getSystemClassLoader());
            } catch (Throwable e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) return null;
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    static String simple(Type t) {
        return t.getTypeName().replace('$', '.').replaceAll("\\b(?:[a-z_]\\w*\\.)+", "");
    }

    static String full(Type t) {
        return t.getTypeName().replace('$', '.');
    }

    /** e.g. "public class java.util.ArrayList<E> extends java.util.AbstractList<E> implements ...". */
    static String declaration(Class<?> c) {
        int mods = c.getModifiers() & ~Modifier.INTERFACE;
        String kind = c.isAnnotation() ? "@interface" : c.isInterface() ? "interface" : c.isEnum() ? "enum" : c.isRecord() ? "record" : "class";
        if (c.isInterface()) mods &= ~Modifier.ABSTRACT;
        if (c.isEnum() || c.isRecord()) mods &= ~Modifier.FINAL;
        StringBuilder sb = new StringBuilder(Modifier.toString(mods));
        if (sb.length() > 0) sb.append(' ');
        sb.append(kind).append(' ').append(full(c));
        if (c.getTypeParameters().length > 0) {
            StringJoiner tp = new StringJoiner(", ", "<", ">");
            for (Type t : c.getTypeParameters()) tp.add(t.getTypeName());
            sb.append(tp);
        }
        Type sup = c.getGenericSuperclass();
        if (sup != null && sup != Object.class && !c.isEnum() && !c.isRecord()) sb.append(" extends ").append(full(sup));
        Type[] ifs = c.getGenericInterfaces();
        if (ifs.length > 0 && !c.isAnnotation()) {
            StringJoiner j = new StringJoiner(", ", c.isInterface() ? " extends " : " implements ", "");
            for (Type t : ifs) j.add(full(t));
            sb.append(j);
        }
        return sb.toString();
    }
}
