/*
 * Answers completion and hover by blanking comments and literals, finding declarations with
 * regular expressions and reflecting on classes JdkIndex loads; the document is never parsed or
 * compiled. So answers are approximate where a real Java language server is exact: scopes,
 * overloads and generic types are not tracked.
 */
package stubs.languageserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.lang.reflect.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Completion and hover computed from the document text plus reflection on the running JDK. */
final class Assist {
    static final Set<String> KEYWORDS = new TreeSet<>(Arrays.asList(("abstract assert boolean break byte case catch char class const "
            + "continue default do double else enum extends final finally float for goto if implements import instanceof int "
            + "interface long native new package private protected public return short static strictfp super switch "
            + "synchronized this throw throws transient try void volatile while true false null var record yield").split(" ")));
    private static final Pattern IMPORT = Pattern.compile("(?m)^\\s*import\\s+(static\\s+)?([\\w.]+?)(\\.\\*)?\\s*;");
    private static final Pattern VAR_INIT = Pattern.compile("\\s*=\\s*new\\s+([\\w.]+)");
    private static final Pattern IDENT = Pattern.compile("(?U)[\\p{L}_$][\\w$]*");

    /** A resolved type and whether only its static members apply. */
    record Ctx(Class<?> type, boolean statics) {}

    final String text, masked;
    final List<String> imports = new ArrayList<>(), wildcards = new ArrayList<>();

    Assist(String text) {
        this.text = text;
        this.masked = mask(text);
        Matcher m = IMPORT.matcher(masked);
        while (m.find()) {
            // Static imports are dropped, so their members are neither completed nor resolved,
            // unlike in a real Java language server.
            if (m.group(1) != null) continue;
            if (m.group(3) != null) wildcards.add(m.group(2)); else imports.add(m.group(2));
        }
    }

    /** Blanks out comments and the contents of string/char literals (same length, newlines kept). */
    static String mask(String t) {
        char[] c = t.toCharArray();
        int n = c.length, i = 0;
        while (i < n) {
            if (c[i] == '/' && i + 1 < n && c[i + 1] == '/') {
                while (i < n && c[i] != '\n') c[i++] = ' ';
            } else if (c[i] == '/' && i + 1 < n && c[i + 1] == '*') {
                c[i++] = ' '; c[i++] = ' ';
                while (i < n && !(c[i] == '*' && i + 1 < n && c[i + 1] == '/')) { if (c[i] != '\n') c[i] = ' '; i++; }
                if (i < n) { c[i++] = ' '; c[i++] = ' '; }
            } else if (c[i] == '"' && i + 2 < n && c[i + 1] == '"' && c[i + 2] == '"') {
                i += 3;
                while (i < n && !(c[i] == '"' && i + 2 < n && c[i + 1] == '"' && c[i + 2] == '"')) { if (c[i] != '\n') c[i] = ' '; i++; }
                i += 3;
            } else if (c[i] == '"' || c[i] == '\'') {
                char q = c[i++];
                while (i < n && c[i] != q && c[i] != '\n') { if (c[i] == '\\' && i + 1 < n) c[i++] = ' '; c[i++] = ' '; }
                i++;
            } else i++;
        }
        return new String(c);
    }

    static int offset(String t, int line, int ch) {
        int off = 0;
        for (int l = 0; l < line; l++) {
            int nl = t.indexOf('\n', off);
            if (nl < 0) return t.length();
            off = nl + 1;
        }
        int eol = t.indexOf('\n', off);
        return Math.min(off + Math.max(ch, 0), eol < 0 ? t.length() : eol);
    }

    // ---------------------------------------------------------------- resolution

    /** Resolves a type name as written in this document (imports, java.lang, fully qualified, nested). */
    Class<?> resolveType(String name) {
        name = name.replaceAll("<.*", "").trim();
        int dims = 0;
        while (name.endsWith("[]")) { dims++; name = name.substring(0, name.length() - 2).trim(); }
        Class<?> c = switch (name) {
            case "int" -> int.class; case "long" -> long.class; case "boolean" -> boolean.class; case "char" -> char.class;
            case "byte" -> byte.class; case "short" -> short.class; case "float" -> float.class; case "double" -> double.class;
            default -> name.contains(".") ? resolveDotted(name) : resolveSimple(name);
        };
        for (int i = 0; c != null && i < dims; i++) c = Array.newInstance(c, 0).getClass();
        return c;
    }

    private Class<?> resolveSimple(String name) {
        if (name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) return null;
        for (String imp : imports) if (imp.endsWith("." + name)) { Class<?> c = JdkIndex.load(imp); if (c != null) return c; }
        Class<?> c = JdkIndex.load("java.lang." + name);
        if (c != null && Modifier.isPublic(c.getModifiers())) return c;
        for (String w : wildcards) {
            c = JdkIndex.load(w + "." + name);
            if (c != null && Modifier.isPublic(c.getModifiers())) return c;
        }
        if (!Character.isUpperCase(name.charAt(0))) return null;
        // An unimported capitalised name resolves to the first class JdkIndex lists under that
        // simple name, where a compiler would report it as unresolved.
        List<String> all = JdkIndex.named(name); // not imported (yet): best guess, java.util/java.lang/java.* first
        return all.isEmpty() ? null : JdkIndex.load(all.get(0));
    }

    private Class<?> resolveDotted(String name) {
        Class<?> c = JdkIndex.load(name);
        if (c != null) return c;
        String[] parts = name.split("\\.");
        c = resolveSimple(parts[0]);
        for (int i = 1; c != null && i < parts.length; i++) c = nested(c, parts[i]);
        return c;
    }

    private static Class<?> nested(Class<?> c, String name) {
        for (Class<?> n : c.getClasses()) if (n.getSimpleName().equals(name)) return n;
        return null;
    }

    /** Declared type (as written) of a variable/field/parameter named {@code name}, nearest before pos. */
    String declaredType(String name, int pos) {
        Pattern p = Pattern.compile("(?<![\\w.$])([A-Za-z_$][\\w$]*(?:\\s*\\.\\s*[A-Za-z_$][\\w$]*)*)\\s*(<[^;{}()=]*>)?((?:\\s*\\[\\s*\\])*)\\s+"
                + Pattern.quote(name) + "\\s*(?=[=;,:)\\[])");
        Matcher m = p.matcher(masked);
        String best = null;
        while (m.find()) {
            String type = m.group(1).replaceAll("\\s", "");
            if (KEYWORDS.contains(type) && !type.equals("var") && !isPrimitive(type)) continue;
            if (type.equals("var")) {
                // A var declaration counts only when its initializer starts with new Type; for var
                // x = list.get(0) no type is found, unlike with real type inference.
                Matcher v = VAR_INIT.matcher(masked).region(m.end(), masked.length());
                if (!v.lookingAt()) continue;
                type = v.group(1);
            } else type = type + (m.group(2) == null ? "" : m.group(2)) + m.group(3).replaceAll("\\s", "");
            // Scopes are ignored: the last matching declaration starting before pos wins, or the
            // first one after it if none precedes, so a same-named variable in another method can
            // supply the type.
            if (best == null || m.start() < pos) best = type;
            if (m.start() >= pos) break;
        }
        return best;
    }

    private static boolean isPrimitive(String t) {
        return Set.of("int", "long", "boolean", "char", "byte", "short", "float", "double").contains(t);
    }

    /** Text of the expression that ends just before the '.' at index dot (identifiers, dots, balanced parens). */
    private String qualifierText(int dot) {
        int i = dot - 1;
        while (i >= 0 && Character.isWhitespace(masked.charAt(i))) i--;
        int end = i + 1;
        if (i >= 0 && masked.charAt(i) == '"') return "\"\"";
        while (i >= 0) {
            char c = masked.charAt(i);
            if (Character.isJavaIdentifierPart(c) || c == '.') i--;
            else if (c == ')' || c == ']') {
                char open = c == ')' ? '(' : '[';
                int depth = 0;
                for (; i >= 0; i--) {
                    char d = masked.charAt(i);
                    if (d == c) depth++;
                    else if (d == open && --depth == 0) break;
                }
                i--;
            } else if (Character.isWhitespace(c)) {
                int k = i;
                while (k >= 0 && Character.isWhitespace(masked.charAt(k))) k--;
                if (masked.charAt(i + 1) == '.' || (k >= 0 && masked.charAt(k) == '.')) i = k; else break;
            } else break;
        }
        String q = masked.substring(i + 1, Math.max(i + 1, end)).replaceAll("\\s", "");
        int k = i;
        while (k >= 0 && Character.isWhitespace(masked.charAt(k))) k--;
        if (k >= 2 && masked.startsWith("new", k - 2) && (k < 3 || !Character.isJavaIdentifierPart(masked.charAt(k - 3)))) q = "new " + q;
        return q;
    }

    /** Resolves the qualifier ending before the '.' at index dot to a type context, or null. */
    Ctx resolveQualifier(int dot) {
        String q = qualifierText(dot);
        if (q.isEmpty()) return null;
        if (q.equals("\"\"")) return new Ctx(String.class, false);
        boolean isNew = q.startsWith("new ");
        if (isNew) q = q.substring(4);
        List<String> segs = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < q.length(); i++) {
            char c = q.charAt(i);
            if (c == '(' || c == '[') depth++;
            else if (c == ')' || c == ']') depth--;
            else if (c == '.' && depth == 0) { segs.add(q.substring(start, i)); start = i + 1; }
        }
        segs.add(q.substring(start));
        Ctx cur = null;
        int next = 1;
        String first = segs.get(0);
        String firstName = first.replaceAll("[(\\[].*", "");
        if (isNew && first.contains("(")) {
            Class<?> c = resolveType(firstName);
            cur = c == null ? null : new Ctx(c, false);
        } else if (first.equals(firstName) && !first.equals("this") && !first.equals("super")) {
            String declared = declaredType(first, dot);
            Class<?> c = declared != null ? resolveType(declared) : null;
            if (c != null) cur = new Ctx(c, false);
            else if ((c = resolveType(first)) != null) cur = new Ctx(c, true);
            else {
                StringBuilder fq = new StringBuilder(first);
                for (int j = 1; j < segs.size() && cur == null && !segs.get(j).contains("("); j++) {
                    fq.append('.').append(segs.get(j));
                    c = JdkIndex.load(fq.toString());
                    if (c != null) { cur = new Ctx(c, true); next = j + 1; }
                }
            }
        }
        for (int j = next; cur != null && j < segs.size(); j++) cur = member(cur, segs.get(j));
        return cur;
    }

    private static Ctx member(Ctx ctx, String seg) {
        Class<?> t = ctx.type();
        if (t.isPrimitive()) return null;
        String name = seg.replaceAll("[(\\[].*", "");
        boolean index = seg.endsWith("]");
        Class<?> r = null;
        if (seg.contains("(")) {
            // Overloads are not told apart: the first method with that name, in name then
            // parameter-count order, supplies the return type whatever the arguments are.
            for (Method m : methods(t)) if (m.getName().equals(name)) { r = m.getReturnType(); break; }
        } else if (name.equals("class") && ctx.statics()) {
            r = Class.class;
        } else {
            try { r = t.getField(name).getType(); } catch (NoSuchFieldException e) {
                Class<?> n = ctx.statics() ? nested(t, name) : null;
                if (n != null) return new Ctx(n, true);
            }
        }
        // Return and field types are erased, so list.get(0). on a List<String> offers Object's
        // members, not String's as a real language server would.
        if (r != null && index && r.isArray()) r = r.getComponentType();
        return r == null || r == void.class ? null : new Ctx(r, false);
    }

    private static List<Method> methods(Class<?> t) {
        List<Method> all = new ArrayList<>(Arrays.asList(t.getMethods()));
        if (t.isInterface()) all.addAll(Arrays.asList(Object.class.getMethods()));
        all.removeIf(m -> m.isBridge() || m.isSynthetic());
        all.sort(Comparator.comparing(Method::getName).thenComparingInt(Method::getParameterCount));
        return all;
    }

    // ---------------------------------------------------------------- completion

    JsonObject completion(int line, int ch) {
        int pos = offset(text, line, ch);
        JsonArray items = new JsonArray();
        JsonObject list = Main.obj("isIncomplete", false, "items", items);
        if (pos > 0 && masked.charAt(pos - 1) != text.charAt(pos - 1)) return list; // inside a comment or literal
        int start = pos;
        while (start > 0 && Character.isJavaIdentifierPart(masked.charAt(start - 1))) start--;
        String prefix = text.substring(start, pos).toLowerCase(Locale.ROOT);
        int k = start - 1;
        while (k >= 0 && Character.isWhitespace(masked.charAt(k))) k--;
        if (k >= 0 && masked.charAt(k) == '.') {
            Ctx ctx = resolveQualifier(k);
            if (ctx != null) addMembers(items, ctx, prefix);
            else {
                String q = qualifierText(k);
                if (JdkIndex.isPackage(q)) for (String fqn : JdkIndex.inPackage(q)) addClass(items, fqn, prefix);
            }
            return list;
        }
        // Keywords are offered wherever a word starts, with no regard to which are legal at that
        // point.
        for (String kw : KEYWORDS) if (kw.startsWith(prefix)) items.add(item(kw, 14, kw, "keyword"));
        Set<String> seen = new HashSet<>();
        Matcher m = IDENT.matcher(masked);
        while (m.find()) {
            String id = m.group();
            if (m.start() <= pos && m.end() >= pos && m.start() == start) continue; // the word being typed
            if (KEYWORDS.contains(id) || !id.toLowerCase(Locale.ROOT).startsWith(prefix) || !seen.add(id)) continue;
            items.add(item(id, Character.isUpperCase(id.charAt(0)) ? 7 : 6, id, "identifier in document"));
        }
        for (String imp : imports) addClass(items, imp, prefix);
        for (String w : wildcards) for (String fqn : JdkIndex.inPackage(w)) addClass(items, fqn, prefix);
        for (String fqn : JdkIndex.inPackage("java.lang")) addClass(items, fqn, prefix);
        return list;
    }

    private static void addClass(JsonArray items, String fqn, String prefix) {
        String simple = fqn.substring(fqn.lastIndexOf('.') + 1);
        if (simple.toLowerCase(Locale.ROOT).startsWith(prefix)) items.add(item(simple, 7, simple, fqn));
    }

    private static void addMembers(JsonArray items, Ctx ctx, String prefix) {
        Class<?> t = ctx.type();
        if (t.isPrimitive()) return;
        for (Method m : methods(t)) {
            if (Modifier.isStatic(m.getModifiers()) != ctx.statics() || !m.getName().toLowerCase(Locale.ROOT).startsWith(prefix)) continue;
            String params = params(m, false);
            items.add(item(m.getName() + "(" + params + ") : " + JdkIndex.simple(m.getGenericReturnType()), 3, m.getName(),
                    JdkIndex.simple(m.getGenericReturnType()) + " " + m.getDeclaringClass().getSimpleName() + "." + m.getName() + "(" + params + ")"));
        }
        for (Field f : t.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) != ctx.statics() || !f.getName().toLowerCase(Locale.ROOT).startsWith(prefix)) continue;
            items.add(item(f.getName() + " : " + JdkIndex.simple(f.getGenericType()), 5, f.getName(),
                    JdkIndex.simple(f.getGenericType()) + " " + f.getDeclaringClass().getSimpleName() + "." + f.getName()));
        }
        if (ctx.statics()) {
            for (Class<?> n : t.getClasses()) addClass(items, n.getName().replace('$', '.'), prefix);
            if ("class".startsWith(prefix)) items.add(item("class : Class<" + t.getSimpleName() + ">", 14, "class", "keyword"));
        } else if (t.isArray() && "length".startsWith(prefix)) items.add(item("length : int", 5, "length", "int length"));
    }

    static String params(Executable m, boolean full) {
        Type[] ps = m.getGenericParameterTypes();
        StringJoiner j = new StringJoiner(", ");
        for (int i = 0; i < ps.length; i++) {
            String t = full ? JdkIndex.full(ps[i]) : JdkIndex.simple(ps[i]);
            if (m.isVarArgs() && i == ps.length - 1 && t.endsWith("[]")) t = t.substring(0, t.length() - 2) + "...";
            Parameter p = m.getParameters()[i];
            j.add(t + " " + (p.isNamePresent() ? p.getName() : "arg" + i));
        }
        return j.toString();
    }

    private static JsonObject item(String label, int kind, String insert, String detail) {
        return Main.obj("label", label, "kind", kind, "insertText", insert, "detail", detail);
    }

    // ---------------------------------------------------------------- hover

    JsonElement hover(int line, int ch) {
        int pos = offset(text, line, ch);
        if (pos >= text.length() || !Character.isJavaIdentifierPart(masked.charAt(pos))) return JsonNull.INSTANCE;
        int s = pos, e = pos;
        while (s > 0 && Character.isJavaIdentifierPart(masked.charAt(s - 1))) s--;
        while (e < masked.length() && Character.isJavaIdentifierPart(masked.charAt(e))) e++;
        String word = text.substring(s, e);
        if (KEYWORDS.contains(word) || !Character.isJavaIdentifierStart(word.charAt(0))) return JsonNull.INSTANCE;
        int k = s - 1;
        while (k >= 0 && Character.isWhitespace(masked.charAt(k))) k--;
        if (k >= 0 && masked.charAt(k) == '.') {
            Ctx ctx = resolveQualifier(k);
            if (ctx == null) {
                Class<?> c = JdkIndex.load(qualifierText(k) + "." + word);
                return c == null ? JsonNull.INSTANCE : classHover(c, null);
            }
            Class<?> t = ctx.type();
            StringBuilder sigs = new StringBuilder();
            for (Method m : methods(t)) {
                if (!m.getName().equals(word)) continue;
                sigs.append(Modifier.toString(m.getModifiers() & Modifier.methodModifiers() & ~Modifier.ABSTRACT)).append(' ')
                        .append(JdkIndex.full(m.getGenericReturnType())).append(' ').append(JdkIndex.full(m.getDeclaringClass()))
                        .append('.').append(word).append('(').append(params(m, true)).append(")\n");
            }
            if (sigs.length() > 0) return contents(sigs.toString().trim(), "Method `" + word + "` of `" + JdkIndex.full(t) + "`");
            try {
                Field f = t.getField(word);
                return contents(Modifier.toString(f.getModifiers()) + " " + JdkIndex.full(f.getGenericType()) + " "
                        + JdkIndex.full(f.getDeclaringClass()) + "." + word, "Field of `" + JdkIndex.full(t) + "`");
            } catch (NoSuchFieldException ex) {
                Class<?> n = nested(t, word);
                return n == null ? JsonNull.INSTANCE : classHover(n, null);
            }
        }
        Class<?> c = resolveType(word);
        if (c != null && !c.isPrimitive()) return classHover(c, null);
        String declared = declaredType(word, s);
        c = declared == null ? null : resolveType(declared);
        if (c == null) return JsonNull.INSTANCE;
        while (c.isArray()) c = c.getComponentType();
        return c.isPrimitive() ? contents(declared + " " + word, "Local variable or field") : classHover(c, declared + " " + word);
    }

    private static JsonElement classHover(Class<?> c, String variable) {
        TreeSet<String> names = new TreeSet<>();
        for (Method m : c.getMethods()) if (!m.isSynthetic()) names.add(m.getName());
        // Hover gives only the declaration, the package and the public method names; no Javadoc is
        // included, unlike a real Java language server.
        String md = (variable == null ? "" : "`" + variable + "`\n\n") + "Package `" + c.getPackageName() + "`\n\nPublic methods: "
                + (names.isEmpty() ? "none" : String.join(", ", names));
        return contents(JdkIndex.declaration(c), md);
    }

    private static JsonObject contents(String code, String markdown) {
        return Main.obj("contents", List.of(Main.obj("language", "java", "value", code), markdown));
    }
}
