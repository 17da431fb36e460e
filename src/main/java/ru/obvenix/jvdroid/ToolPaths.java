/*
 * Builds the filesystem paths and shell environment for the bundled JDK, Maven, nailgun and
 * language server, all under the directory from PathUtils.getRootDir. It also pulls class, package
 * and main-class names out of Java source. Code that starts a process prepends getShellEnvCommand
 * so the tools find their libraries, HOME and PATH. The parsing helpers use either regexes on text
 * with comments and strings removed or the QDox project builder.
 */
package ru.obvenix.jvdroid;

import android.content.Context;

import app.shell.BuildInfo;
import app.shell.env.PathUtils;

import com.thoughtworks.qdox.JavaProjectBuilder;
import com.thoughtworks.qdox.model.JavaClass;
import com.thoughtworks.qdox.model.JavaMethod;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolPaths
{
    /**
     * Matches block comments, including ones whose body holds stars, and line comments up to the
     * end of the line.
     */
    static final Pattern COMMENT_PATTERN = Pattern.compile(
            "(?:/\\*(?:[^*]|(?:\\*+[^*/]))*\\*+/)|(?://.*)"
    );

    /**
     * The star is greedy and . stops at line ends, so each match runs from the first to the last
     * quote on a line; in "a" + "b" the whole stretch, operator included, is removed.
     */
    static final Pattern STRING_PATTERN = Pattern.compile(
            "\"(.)*\""
    );


    /**
     * Group 3 is the class name, which may contain $ and underscore.
     */
    static final Pattern PUBLIC_CLASS_PATTERN = Pattern.compile(
            "public(\\s)+class(\\s)+((\\w|_|\\$)+)"
    );

    static final Pattern CLASS_PATTERN = Pattern.compile(
            "(class)(\\s)+((\\w|_|\\$)+)"
    );

    static final Pattern PACKAGE_PATTERN = Pattern.compile(
            "(package)(\\s)+((\\w|_|\\.)+)"
    );

    public static String getBaseDir(Context context)
    {
        return PathUtils.getRootDir(context);
    }

    public static String getAstylePath(JvActivity context)
    {
        return getBinPath(context) + "/astyle";
    }

    public static String getBinPath(Context context)
    {
        return getBaseDir(context) + "/bin";
    }

    /**
     * Each value is single-quoted so paths with spaces stay whole, while $PATH stays outside
     * quotes so the shell expands it. The bundled directories go ahead of the existing PATH.
     * NAILGUN_SERVER uses the same socket that JdtLanguageServer.onDestroy targets, and callers
     * append " && <command>".
     */
    public static String getShellEnvCommand(Context context)
    {
        return "export LD_LIBRARY_PATH='" + ToolPaths.getLibraryPath(context) + "' ; " +
                "export TMPDIR='" + PathUtils.getTmpDir(context) + "' ; " +
                "export SHELL='" + PathUtils.getShellPath(context) + "' ; " +
                "export JAVA_HOME='" + ToolPaths.getJavaHome(context) + "' ; " +
                "export NAILGUN_SERVER='" + "local:" + getMvnNgSocketPath(context) + "' ; " +
                "export MAVEN_OPTS='-Xmx512m' ; " +
                "export PYDROID_VERSION='" + "undefined" + "' ; " +
                "export CONFIG_SHELL='" + PathUtils.getShellPath(context) + "' ; " +
                "export LC_ALL='en_US.UTF-8' ; " +
                "export HOME='" + context.getDir("HOME", Context.MODE_PRIVATE).getAbsolutePath() + "' ; " +
                "export PATH='" + ToolPaths.getBaseDir(context) + "'" + ":" +
                "'" + ToolPaths.getBinPath(context) + "'" + ":" +
                "'" + getMavenBinDir(context) + "'" + ":" +
                "'" + PathUtils.getToolsBinDir(context)+ "'" + ":" + "$PATH";
    }

    public static String getJavacPath(Context context, boolean isNailgunEnabled)
    {
        return isNailgunEnabled ? (getNgBinDir(context) + "/javac-ng") : (getBinPath(context) + "/javac");
    }

    public static String getJavaPath(Context context)
    {
        return getBinPath(context) + "/java";
    }

    /**
     * JAVA_HOME is the base directory itself, which holds bin/java and lib.
     */
    private static String getJavaHome(Context context)
    {
        return ToolPaths.getBaseDir(context);
    }

    public static String getLanguageServerPath(Context context)
    {
        return ToolPaths.getBaseDir(context) + "/languageserver";
    }

    public static String getLibraryPath(Context context)
    {
        return ToolPaths.getBaseDir(context) + "/lib" + ":" +
                ToolPaths.getBaseDir(context) + "/lib/jli" + ":" +
                ToolPaths.getBaseDir(context) + "/lib/server";
    }

    public static String getJavaLibDir(Context context)
    {
        return ToolPaths.getBaseDir(context) + "/lib";
    }

    public static String getMavenPath(Context context, boolean isNailgunEnabled)
    {
        return isNailgunEnabled ? (getNgBinDir(context) + "/mvn-ng") : (getMavenBinDir(context) + "/mvn");
    }

    public static String getMavenBinDir(Context context)
    {
        return getMavenHome(context) + "/bin";
    }

    public static String getMavenHome(Context context)
    {
        return getBaseDir(context) + "/apache-maven-3.6.0";
    }

    /**
     * The nailgun wrappers, server and socket all share the Maven bin directory.
     */
    public static String getNgBinDir(Context context)
    {
        return getMavenBinDir(context);
    }

    public static String getMvnNgServerPath(Context context)
    {
        return getNgBinDir(context) + "/mvn-ng-server";
    }

    public static String getMvnNgSocketPath(Context context)
    {
        return getNgBinDir(context) + "/mvn-ng.socket";
    }

    public static String getJavaBinDir(Context context)
    {
        // Created on demand, so callers get the path of an existing directory whenever mkdirs
        // succeeds.
        String javabin = PathUtils.getDataDir(context) + "/javabin";
        if(!new File(javabin).exists()) new File(javabin).mkdirs();
        return javabin;
    }

    public static void clearJavaBinDir(Context context)
    {
        // getJavaBinDir first recreates the directory if it is missing, and then this removes it
        // along with its contents.
        deleteRecursively(new File(getJavaBinDir(context)));
    }

    public static String getFormatTempFilePath(Context context) {
        return PathUtils.getDataDir(context) + "/tmp_file_for_format_code.txt";
    }

    public static String getJavaSourcePath(Context context, String fileName) {
        return PathUtils.getDataDir(context) + "/" + fileName + ".java";
    }

    private static void deleteRecursively(File file)
    {
        // listFiles gives null for a plain file or an unreadable directory, and then nothing is
        // deleted; a directory is removed only after its children.
        File[] files = file.listFiles();
        if (files != null)
        {
            for (File child : files)
            {
                if (child.isDirectory())
                    deleteRecursively(child);
                else
                    child.delete();
            }
            file.delete();
        }
    }

    public static String[] parseClassAndPackage(String source)
    {
        Matcher matcher;

        String[] result = new String[]{null, null};
        // Comments and string literals are removed first so that a "class" inside them is never
        // matched.
        source = COMMENT_PATTERN.matcher(source).replaceAll("");
        source = STRING_PATTERN.matcher(source).replaceAll("");

        Pattern[] patternsClass = new Pattern[]{
                PUBLIC_CLASS_PATTERN,
                CLASS_PATTERN
        };
        // The public class pattern runs first and the null check keeps its match; the plain class
        // pattern fills in only when no public class was found. Example: "class A {} public class
        // B {}" gives B.
        for (Pattern patternClass : patternsClass)
        {
            matcher = patternClass.matcher(source);
            if (matcher.find() && result[0] == null)
                result[0] = matcher.group(3);
        }
        // When no class matches, debug builds get a placeholder name and other builds get Main.
        if (result[0] == null)
        {
            result[0] = BuildInfo.isDebug()
                    ? "UnableToFindClassName"
                    : "Main";
        }

        matcher = PACKAGE_PATTERN.matcher(source);
        if (matcher.find() && result[1] == null)
            result[1] = matcher.group(3);

        // Index 0 always holds a class name; index 1 holds the package, or null when there is no
        // package statement.
        return result;
    }

    /**
     * \Q...\E quotes the literal prefix, and String.format puts the closing \E and the name group
     * into the %s. A line that reads exactly "// Jvdroid-main: demo.App" yields demo.App in group
     * 1, and MULTILINE lets that line sit anywhere in the source.
     */
    public static final Pattern PROJECT_MARKER_PATTERN = Pattern.compile(
        "^\\Q" + String.format("// Jvdroid-main: %s", "\\E((\\w|_|\\$|\\.)+)") + "$",
        Pattern.MULTILINE
    );
    public static String parseProjectMarker(String source) {
        Matcher matcher = PROJECT_MARKER_PATTERN.matcher(source);
        if(matcher.find())
            return matcher.group(1);
        return null;
    }

    /**
     * Parses the file with QDox and adds the qualified name of the declaring class for each main
     * method found, with no leading dot in the default package; getMethods(false) leaves out
     * inherited methods. On a parse failure the trace is printed and the names found so far are
     * returned.
     */
    public static ArrayList<String> findMainClasses(File file) {
        ArrayList<String> allFoundMainMethodsClasses = new ArrayList<>();
        try {
            JavaProjectBuilder javaAnalyzer = new JavaProjectBuilder();
            javaAnalyzer.addSource(file);

            Collection<JavaClass> allClasses = javaAnalyzer.getClasses();

            for (JavaClass javaClass : allClasses) {
                List<JavaMethod> allMethods =
                        javaClass.getMethods(false);
                for (JavaMethod method : allMethods) {
                    if (isMainMethod(method))
                        allFoundMainMethodsClasses.add(javaClass.getPackageName() + (javaClass.getPackageName().length() != 0 ? "." : "") + javaClass.getSimpleName());
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return allFoundMainMethodsClasses;
    }

    /**
     * Works like findMainClasses but parses source text held in memory.
     */
    public static ArrayList<String> findMainClassesInSource(String source) {
        ArrayList<String> allFoundMainMethodsClasses = new ArrayList<>();
        try {
            JavaProjectBuilder javaAnalyzer = new JavaProjectBuilder();
            javaAnalyzer.addSource(new StringReader(source));

            Collection<JavaClass> allClasses = javaAnalyzer.getClasses();

            for (JavaClass javaClass : allClasses) {
                List<JavaMethod> allMethods =
                        javaClass.getMethods(false);
                for (JavaMethod method : allMethods) {
                    if (isMainMethod(method))
                        allFoundMainMethodsClasses.add(javaClass.getPackageName() + (javaClass.getPackageName().length() != 0 ? "." : "") + javaClass.getSimpleName());
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return allFoundMainMethodsClasses;
    }

    /**
     * Matches a public static void main with exactly one parameter whose type name ends in
     * String[].
     */
    private static boolean isMainMethod(JavaMethod method) {
        return method.getName().equals("main") &&
               method.isPublic() &&
               method.isStatic() &&
               method.getReturnType().getValue().equals("void") &&
               method.getParameterTypes().size() == 1 &&
                       method.getParameterTypes().get(0).getValue().endsWith("String[]");
    }
}
