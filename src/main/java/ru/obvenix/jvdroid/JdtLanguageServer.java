/*
 * Runs the Eclipse JDT language server as a local JVM process and reorders its completions.
 * createProcess starts the server with the shell environment from ToolPaths. filterCompletions
 * ranks each completion list before handing it to the superclass. Hover is held back until the
 * docs archive exists, and onDestroy ends both the server and the Maven nailgun server by pattern.
 */
package ru.obvenix.jvdroid;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.shell.BuildInfo;
import app.shell.EditorActivity;
import app.shell.env.PathUtils;
import app.welroro.ui.WelroRoAutocompleter;
import app.shell.util.SystemUtils;

import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItem;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionList;
import qwe.qweqwe.texteditor.editor.welroro.models.Diagnostic;
import qwe.qweqwe.texteditor.editor.welroro.models.DiagnosticSeverity;

class JdtLanguageServer extends WelroRoAutocompleter
{
    /**
     * Serves as the trigger list and, in filterCompletions, raises the rank of an item whose label
     * equals one of these words.
     */
    private static final ArrayList<String> KEYWORDS = new ArrayList<>(
        Arrays.asList("void", "boolean", "byte", "char","short", "int", "long", "float", "double",
            "import", "package", "new",
            "class", "interface", "extends", "implements", "enum", "public", "private", "protected",
            "static", "abstract", "final", "native", "volatile",
            "throw", "throws", "catch", "finally",
            "instanceof",
            "if", "else", "for", "do", "while", "switch", "case", "default", "break",
            "return",
            "synchronized",
            "transient",
            "var"
        )
    );

    /**
     * Used both to build the launcher jar file name and as the pattern for ending the server
     * process.
     */
    private final String launcherId = "org.eclipse.equinox.launcher";

    public JdtLanguageServer(JvActivity owner)
    {
        super(owner);
    }

    /**
     * Boolean.compare orders false before true, so this gives 1 when only b1 is true, -1 when only
     * b2 is, and 0 otherwise.
     */
    private int compareBooleans(boolean b1, boolean b2) {
        int compare = Boolean.compare(b1, b2);
        if (compare == 0) return compare;
        return compare > 0 ? 1 : -1;
    }

    /**
     * Clamps the compareTo difference to -1, 0 or 1.
     */
    private int compareStrings(String s1, String s2) {
        int compare = s1.compareTo(s2);
        if (compare == 0) return compare;
        return compare > 0 ? 1 : -1;
    }

    @Override
    public Process createProcess()
    {
        try
        {
            final EditorActivity context = getEditor();
            // The JVM runs the equinox launcher jar with the Linux configuration directory and
            // uses the base directory as its workspace; debug builds also turn on protocol logging
            // at level ALL.
            String javaArgs = " -noverify -Xmx512m -XX:+UseG1GC -XX:+UseStringDeduplication" +
                    (BuildInfo.isDebug() ? " -Dlog.protocol=true -Dlog.level=ALL" : "") +
                    " -jar " + ToolPaths.getLanguageServerPath(context) +
                    "/plugins/" + launcherId + "_1.5.200.v20180922-1751.jar" +
                    " -configuration " + ToolPaths.getLanguageServerPath(context) + "/config_linux" +
                    " -data " + ToolPaths.getBaseDir(context);
            String java = ToolPaths.getJavaPath(context);
            String command = ToolPaths.getShellEnvCommand(context);

            // The environment exports come first and && chains the java start after them; an
            // IOException yields null.
            return SystemUtils.startProcess(context, command + " && " + java + javaArgs,
                new File(ToolPaths.getBaseDir(context)));
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected CompletionList filterCompletions(String token, CompletionList list)
    {
        try
        {
            // Rules apply in order, and the first difference decides: insert texts that start with
            // the token in exact case come first, then those that match when case is ignored.
            Arrays.sort(list.items, new Comparator<CompletionItem>() {
                @Override
                public int compare(CompletionItem p1, CompletionItem p2) {
                    String s1 = p1.getInsertText(), s2 = p2.getInsertText();
                    String sl1 = s1.toLowerCase(), sl2 = s2.toLowerCase(),
                            tokenl = token.toLowerCase();
                    int result = 0;
                    result = -compareBooleans(s1.startsWith(token), s2.startsWith(token));
                    if (result != 0) return result;
                    result = -compareBooleans(sl1.startsWith(tokenl), sl2.startsWith(tokenl));
                    if (result != 0) return result;

                    String l1 = p1.label, l2 = p2.label;
                    // A positive lpscore favors p1 and is negated into result. Each common package
                    // in the label adds 1, a label equal to a keyword adds 2, and each internal
                    // package subtracts 1. Example: "String - java.lang" against "Impl -
                    // com.sun.x" gets +1 from java.lang and +1 from com.sun., so lpscore is 2,
                    // result is -2 and p1 sorts first.
                    int lpscore = 0;
                    String[] previousPackages = new String[]{" java.lang", " java.util",
                            " java.io", " java.net", " java.math"};
                    for (String prevPkg : previousPackages)
                        lpscore += compareBooleans(l1.contains(prevPkg), l2.contains(prevPkg));
                    for (String kw : KEYWORDS) {
                        lpscore += compareBooleans(l1.equals(kw), l2.equals(kw)) * 2; //prefer keywords
                    }
                    String[] laterPackages = new String[]{" com.sun.", " sun.", " jdk."};
                    for (String laterPkg : laterPackages)
                        lpscore += -compareBooleans(l1.contains(laterPkg), l2.contains(laterPkg));
                    result = -lpscore;
                    if (result != 0) return result;

                    // Without negation, Boolean.compare puts false first, so names ending in
                    // exception or error go after the rest.
                    result = Boolean.compare(sl1.endsWith("exception") || sl1.endsWith("error"),
                            sl2.endsWith("exception") || sl2.endsWith("error"));
                    if (result != 0) return result;

                    // In the same way, all-uppercase insert texts go after mixed-case ones.
                    result = Boolean.compare(s1.toUpperCase().equals(s1), s2.toUpperCase().equals(s2));
                    if (result != 0) return result;

                    // Remaining ties go alphabetically, first ignoring case and then with case.
                    result = compareStrings(sl1, sl2);
                    if (result != 0) return result;

                    result = compareStrings(s1, s2);
                    if (result != 0) return result;

                    // After that, the label with fewer commas comes first, and finally the shorter
                    // label.
                    int cs1 = 0;
                    for (int i = 0; i < l1.length(); ++i)
                        if (l1.charAt(i) == ',') ++cs1;
                    int cs2 = 0;
                    for (int i = 0; i < l2.length(); ++i)
                        if (l2.charAt(i) == ',') ++cs2;
                    result = Integer.compare(cs1, cs2);
                    if (result != 0) return result;

                    result = Integer.compare(l1.length(), l2.length());
                    return result;
                }
            });
            // For each insert text, the first item in the sorted order becomes its representative.
            HashMap<String, CompletionItem> goodItems = new HashMap<>();
            for (CompletionItem item : list.items)
                if(!goodItems.containsKey(item.getInsertText())) goodItems.put(item.getInsertText(), item);
            // Object sorts are stable, so this only moves representatives ahead of their later
            // duplicates and keeps the earlier order within each group; the duplicates stay in the
            // array.
            Arrays.sort(list.items, new Comparator<CompletionItem>() {
                @Override
                public int compare(CompletionItem i1, CompletionItem i2) {
                    boolean b1 = goodItems.get(i1.getInsertText()) == i1;
                    boolean b2 = goodItems.get(i2.getInsertText()) == i2;
                    return -compareBooleans(b1, b2);
                }
            });
        }catch (Exception e){
            // Any failure while sorting, such as a null insert text, is printed, and the list is
            // passed on in whatever order it had reached.
            e.printStackTrace();
        }
        return super.filterCompletions(token, list);
    }

    @Override
    public void onHoverRequested() {
        // promptDocsInstall returns false only when src.zip exists, so hover info is requested
        // only then; otherwise the install dialog is shown.
        if(!EnvironmentSetupTask.promptDocsInstall(getEditor()))
            super.onHoverRequested();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The first pattern targets the language server JVM through its launcher id, the second
        // the nailgun server through its socket path.
        PathUtils.killProcesses(getEditor(), "-9 -f " + launcherId);
        PathUtils.killProcesses(getEditor(), "-9 -f " + ToolPaths.getMvnNgSocketPath(getEditor()));
    }

    @Override
    protected List getTriggerChars()
    {
        return KEYWORDS;
    }

    @Override
    public boolean isActionableDiagnostic(Diagnostic item)
    {
        // Only errors are actionable.
        return item.severity.intValue() == DiagnosticSeverity.Error;
    }
}
