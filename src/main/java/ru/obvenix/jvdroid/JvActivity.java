/*
 * Adapts the shared editor activity to Java. It supplies a JDT language server, a code runner, a
 * tool installer and a menu builder, and sends drawer and options items to jshell, a shell
 * terminal, compiler output and code formatting. Once the tool installer is ready, it sets the
 * language server and can restart a Maven nailgun server. For a document with no file, it builds a
 * scratch Eclipse-style project under the data directory so the project has a .project path.
 * Analytics and remote config go through Firebase, and RunCodeHelper.lastCodeHash is cleared on
 * create and on build invalidation.
 */
package ru.obvenix.jvdroid;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.velraria.SafFileUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import lsp.messages.ServerMessage;

import com.google.android.gms.tasks.Task;
import syntax.highlight.lang.impl.JavaLanguage;
import syntax.highlight.lang.impl.LanguageDefinition;

import iiec.androidterm.RunScript;

import java.io.File;

import app.editor.shell.CodeRunner;
import app.shell.EditorActivity;
import app.shell.ToolInstaller;
import app.files.FileOpener;
import app.files.FileSaver;
import app.editor.shell.history.RecentFiles;
import app.shell.env.PathUtils;
import app.shell.util.SystemUtils;
import app.menu.EditorDocument;
import app.menu.MenuBuilder;

public class JvActivity extends EditorActivity {

    /**
     * Written by prepareFakeProject to .settings/org.eclipse.jdt.core.prefs in the scratch
     * project. It sets source, compliance and target platform to Java 11, so it must stay in step
     * with the JavaSE-11 container in classpathXmlContent.
     */
    final String jdtPrefsContent = "eclipse.preferences.version=1\n" +
            "org.eclipse.jdt.core.compiler.codegen.targetPlatform=11\n" +
            "org.eclipse.jdt.core.compiler.compliance=11\n" +
            "org.eclipse.jdt.core.compiler.problem.forbiddenReference=warning\n" +
            "org.eclipse.jdt.core.compiler.processAnnotations=disabled\n" +
            "org.eclipse.jdt.core.compiler.release=disabled\n" +
            "org.eclipse.jdt.core.compiler.source=11" ;

    /**
     * The scratch project's .classpath: sources come from src, the JRE container is JavaSE-11 and
     * output goes to bin. prepareFakeProject places Java files under src to match this source
     * entry.
     */
    final String classpathXmlContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<classpath>\n" +
            "\t<classpathentry kind=\"src\" path=\"src\"/>\n" +
            "\t<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER/org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType/JavaSE-11\"/>\n" +
            "\t<classpathentry kind=\"output\" path=\"bin\"/>\n" +
            "</classpath>" ;

    /**
     * The scratch project's .project descriptor, which gives it the Java nature and builder. Its
     * path is the second element that prepareFakeProject returns, and getProjectFile uses it.
     */
    final String projectXmlContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<projectDescription>\n" +
            "\t<name>temporary-app</name>\n" +
            "\t<comment></comment>\n" +
            "\t<projects>\n" +
            "\t</projects>\n" +
            "\t<buildSpec>\n" +
            "\t\t<buildCommand>\n" +
            "\t\t\t<name>org.eclipse.jdt.core.javabuilder</name>\n" +
            "\t\t\t<arguments>\n" +
            "\t\t\t</arguments>\n" +
            "\t\t</buildCommand>\n" +
            "\t</buildSpec>\n" +
            "\t<natures>\n" +
            "\t\t<nature>org.eclipse.jdt.core.javanature</nature>\n" +
            "\t</natures>\n" +
            "</projectDescription>\n";

    /**
     * Deletes the socket file at the nailgun path before the server is started on that same path.
     * A failure to start is only printed, so the rest of setup goes on without nailgun.
     */
    private void executeSetupScript() {
        // Restart the Maven nailgun server
        new File(ToolPaths.getMvnNgSocketPath(this)).delete();
        // With "&&", the shell starts the server only if the environment command exits
        // successfully.
        final String mavenRebootScript = ToolPaths.getShellEnvCommand(this) + " && " + ToolPaths.getMvnNgServerPath(this) + " " + ToolPaths.getMvnNgSocketPath(this);
        final File baseDir = new File(ToolPaths.getBaseDir(this));
        try {
            SystemUtils.startProcess(this, mavenRebootScript, baseDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called through toolInstaller.runWhenReady, so it runs only after the tools are in place.
     * Nailgun is restarted unless the enable_nailgun preference is off, and that preference
     * defaults to on.
     */
    private void setUpEnvironment() {
        setLanguageServer(new JdtLanguageServer(this));
        if (JvSettingsActivity.isNailgunEnabled(this))
            executeSetupScript();
    }

    /**
     * remoteConfig.activate() runs only on success. applyRemoteConfig is posted either way, so it
     * also runs after a failed fetch.
     */
    private void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig, Task<Void> task) {
        if (task.isSuccessful())
            remoteConfig.activate();
        mainHandler.post(this::applyRemoteConfig);
    }

    @Override
    public void onServerMessage(ServerMessage message) {
        // After the base handling, the analysis view is redrawn and CodeFormatter.onResult gets
        // the same message.
        super.onServerMessage(message);
        codeAnalysisView.refresh();
        CodeFormatter.onResult(this, message);
    }

    @Override
    public boolean supportsProjects() {
        return true;
    }

    @Override
    protected void updateDrawerMenu(NavigationView navigationView) {
        super.updateDrawerMenu(navigationView);
        try {
            Menu navMenu = navigationView.getMenu();
            MenuItem item = navMenu.findItem(R.id.nav_show_compiler_output);
            // The compiler-output item is visible only when RunCodeHelper.output is non-null and
            // has at least one character. Any exception while looking up the item is printed
            // rather than thrown.
            item.setVisible(RunCodeHelper.output != null && RunCodeHelper.output.length() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void inflateDrawerMenu(NavigationView navigationView) {
        super.inflateDrawerMenu(navigationView);
        // The ids handled in onNavigationItemSelected, such as nav_interpreter and
        // nav_run_terminal, come from this menu, which is added after the base items.
        navigationView.inflateMenu(R.menu.activity_jv_drawer);
    }

    @Override
    protected void showMainMenu() {
        new JvMenuBuilder(this).show();
    }

    @Override
    protected void stopProcesses() {
        super.stopProcesses();
        // After the base cleanup, the string "-9 java" is passed to PathUtils.killProcesses to
        // stop java processes with signal 9.
        PathUtils.killProcesses(this, "-9 java");
    }

    @Override
    protected void onEditorCreated(Bundle savedInstanceState) {
        super.onEditorCreated(savedInstanceState);
        // Environment setup is scheduled only when helpOverlay is null. It is deferred until the
        // installer reports ready, not run here directly.
        if (helpOverlay == null)
            toolInstaller.runWhenReady(this::setUpEnvironment);
    }

    @Override
    protected void openTerminal() {
        final Intent intent = new Intent(this, RunScript.class);
        intent.setAction("iiec.androidterm.RUN_SCRIPT");
        // Changes to the terminal dir, loads the tool environment, clears the screen, then starts
        // sh through the shell launcher. Single quotes keep paths that contain spaces as one word.
        String command = "cd '" + PathUtils.getTerminalDir(this) + "' ; " + ToolPaths.getShellEnvCommand(this) + " ; clear -r ; '" + PathUtils.getShellLauncherPath(this) + "' sh";
        intent.putExtra("pdb_mode_key", false);
        intent.putExtra("iiec.androidterm.iInitialCommand", command);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.nav_interpreter) {
            final Intent intent = new Intent(this, RunScript.class);
            intent.setAction("iiec.androidterm.RUN_SCRIPT");
            // Runs jshell from the tool bin dir, starting in the home dir. The trailing exit ends
            // the terminal session when jshell quits.
            String command = "cd '" + PathUtils.getHomeDir(this) + "' ; " + ToolPaths.getShellEnvCommand(this) + " ; clear -r ; '" + ToolPaths.getBinPath(this) + "/jshell' ; exit";
            intent.putExtra("pdb_mode_key", false);
            intent.putExtra("iiec.androidterm.iInitialCommand", command);
            startActivity(intent);
        }
        else if (id == R.id.nav_run_terminal) {
            // On legacy storage, if checkPermission (request code 1002) returns false, the
            // terminal is not opened now and only the base handler runs.
            if (SafFileUtils.isLegacyStorageAccess() && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1002))
                return super.onNavigationItemSelected(item);
            openTerminal();
        }
        else if (id == R.id.nav_show_compiler_output)
            RunCodeHelper.showOutputDialog(this);
        // Every branch, handled or not, still falls through to the base handler.
        return super.onNavigationItemSelected(item);
    }

    @Override
    public void setUserProperty(String name, String value) {
        FirebaseAnalytics.getInstance(this).setUserProperty(name, value);
    }

    @Override
    public void logButtonClick(String buttonName) {
        FirebaseAnalytics.getInstance(this).logEvent(buttonName, new Bundle());
    }

    @Override
    public void logException(Throwable e) {  }

    @Override
    protected String getNewFileText() {
        return getString(R.string.new_file_text);
    }

    @Override
    protected void showAnalysisBar() {
        super.showAnalysisBar();
        findViewById(R.id.scrollAnalysisBarHor).setVisibility(View.VISIBLE);
        // Because isDocsDownloadDisabled here always returns false, the request depends only on
        // the download being allowed and the docs being missing.
        if (!isDocsDownloadDisabled() && isDocsDownloadAllowed() && isDocsMissing())
            EnvironmentSetupTask.requestDocsDownload(this);
    }

    @Override
    protected String getPrivacyPolicyUrl() {
        return "http://policies.example/privacy_policies/jvdroid.html";
    }

    @Override
    protected String getLanguageName() {
        return "java";
    }

    @Override
    public MenuBuilder createMenuBuilder() {
        return new JvMenuBuilder(this);
    }

    @Override
    protected ToolInstaller createToolInstaller(Bundle icicle) {
        return new EnvironmentSetupTask(this, icicle);
    }

    @Override
    protected CodeRunner createCodeRunner() {
        return new RunCodeHelper(this);
    }

    @Override
    public LanguageDefinition getLanguage() {
        return JavaLanguage.get();
    }

    /**
     * Builds the paywall reasons from onboarding answers in default preferences; a missing answer
     * hides that reason. For pages 1 and 2, "option_3" picks the advanced text and any other value
     * picks the basic text.
     */
    @Override
    public void setNewGetPremiumDialogReasons(View dialogView) {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String onboardingKey1 = defaultPreferences.getString("on_boarding_page_1", null);
        if (onboardingKey1 == null)
            dialogView.findViewById(R.id.code_analysis_reason).setVisibility(View.GONE);
        else {
            TextView noteTextView = dialogView.findViewById(R.id.code_analysis_reason);
            noteTextView.setVisibility(View.VISIBLE);
            noteTextView.setText(onboardingKey1.equals("option_3") ? R.string.paywall_code_analysis_advanced : R.string.paywall_code_analysis_basic);
        }

        String onboardingKey2 = defaultPreferences.getString("on_boarding_page_2", null);
        if (onboardingKey2 == null)
            dialogView.findViewById(R.id.code_prediction_reason).setVisibility(View.GONE);
        else {
            TextView noteTextView = dialogView.findViewById(R.id.code_prediction_reason);
            noteTextView.setVisibility(View.VISIBLE);
            noteTextView.setText(onboardingKey2.equals("option_3") ? R.string.paywall_code_prediction_advanced : R.string.paywall_code_prediction_basic);
        }

        // Page 4: a missing answer or "option_1" hides the projects reason and shows the
        // no-priority view. "option_2" shows paywall_projects, and any other value shows
        // paywall_projects_jvm. For example, "option_3" makes projects_reason visible with the JVM
        // text and shows the priority view.
        String onboardingKey4 = defaultPreferences.getString("on_boarding_page_4", null);
        if (onboardingKey4 == null || onboardingKey4.equals("option_1")) {
            dialogView.findViewById(R.id.projects_reason).setVisibility(View.GONE);
            dialogView.findViewById(R.id.paywall_projects_priority).setVisibility(View.GONE);
            dialogView.findViewById(R.id.paywall_projects_no_priority).setVisibility(View.VISIBLE);
        } else {
            TextView noteTextView = dialogView.findViewById(R.id.projects_reason);
            noteTextView.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.paywall_projects_priority).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.paywall_projects_no_priority).setVisibility(View.GONE);
            noteTextView.setText(onboardingKey4.equals("option_2") ? R.string.paywall_projects : R.string.paywall_projects_jvm);
        }
    }

    @Override
    public void createDocument(String name, String content) {
        // The tab's path is the DirectoryPaths root path with name appended directly, with no
        // separator added.
        tabManager.openTab(name, content, com.velraria.DirectoryPaths.getRootPath() + name, 0, 0, true);
    }

    @Override
    public void onRequestFinished(int requestCode) {
    }

    @Override
    protected void fetchRemoteConfig() {
        try {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // fetch(0L) sets a zero minimum fetch interval, so cached values are never reused. The
            // listener is tied to this activity's lifecycle. The catch covers only errors thrown
            // while starting the fetch.
            remoteConfig.fetch(0L).addOnCompleteListener(this, task -> onRemoteConfigFetched(remoteConfig, task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getExamplesUrl() {
        return "assets://examples/examples.json";
    }

    @Override
    public String getRemoteConfigString(String key) {
        // Reads the value currently active for the key, which is the one set by the last
        // activate() in onRemoteConfigFetched.
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    @Override
    public Class<?> getSettingsActivityClass() {
        return JvSettingsActivity.class;
    }

    @Override
    public boolean isDocsDownloadAllowed() {
        return super.isDocsDownloadAllowed();
    }

    @Override
    public String[] prepareFakeProject(EditorDocument doc) {
        // res[0] is used as the class name and res[1] as the package, which may be null. For
        // example, Main in package com.a gives <data>/fakeproj/src/com/a/Main.java, and with no
        // package it gives src/Main.java.
        String[] res = ToolPaths.parseClassAndPackage(doc.getText());
        String projDir = PathUtils.getDataDir(this) + "/fakeproj";

        String subDir = "src/" + (res[1] != null ? res[1].replace('.', '/') + "/" : "");
        File javaPath = new File(projDir + "/" + subDir + res[0] + ".java");
        String projXmlPath = projDir + "/" + ".project";

        String jdtPrefsPath = projDir + "/" + ".settings/org.eclipse.jdt.core.prefs";
        String classpathXmlPath = projDir + "/" + ".classpath";

        try {
            // An existing Java file is taken to mean the scratch project is already set up. The
            // paths are returned at once, with no config file checked or rewritten.
            if (javaPath.exists())
                return new String[]{javaPath.getCanonicalPath(), projXmlPath};
        } catch (Exception e) {
            e.printStackTrace();
        }

        javaPath.getParentFile().mkdirs();
        try {
            // Each of the three config files is written only if absent, so edits already on disk
            // are kept.
            if (!new File(projXmlPath).exists()) {
                FileSaver.writeFile(projectXmlContent, projXmlPath);
            }
            if (!new File(classpathXmlPath).exists()) {
                FileSaver.writeFile(classpathXmlContent, classpathXmlPath);
            }
            if (!new File(jdtPrefsPath).exists()) {
                File jdtPrefsFile = new File(jdtPrefsPath);
                jdtPrefsFile.getParentFile().mkdirs();
                FileSaver.writeFile(jdtPrefsContent, jdtPrefsPath);
            }
            // The Java file is created empty; the document text itself is not written here.
            FileSaver.writeFile("", javaPath.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The same pair as the early return: the canonical Java path first, then the .project
            // path.
            return new String[]{javaPath.getCanonicalPath(), projXmlPath};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"Android", "fucked up"};
    }

    @Override
    public File getProjectFile(EditorDocument doc) {
        // A document backed by a file uses that file. Otherwise the scratch project's .project is
        // used, which may create the scratch files as a side effect.
        File res = doc.getFile();
        if (res != null)
            return res;
        return new File(prepareFakeProject(doc)[1]);
    }

    @Override
    public boolean isDocsDownloadDisabled() {
        return false;
    }

    /**
     * Returns null for null input, SAF URI strings, reaching the filesystem root, or a pom.xml
     * whose folder is the home dir or /sdcard.
     */
    @Override
    public File findPomFile(final String path) {
        if (path == null || SafFileUtils.isSafUriString(path))
            return null;
        File f = new File(path);
        File projectFile;
        // The search starts at the parent of path, not at path itself. For example,
        // /sdcard/p/src/Main.java checks /sdcard/p/src and then /sdcard/p. The loop stops at the
        // first pom.xml it finds, so a pom directly in /sdcard ends the search with null instead
        // of looking higher.
        do {
            f = f.getParentFile();
            if (f == null) return null;
            projectFile = new File(f.getAbsolutePath() + "/pom.xml");
        } while (!projectFile.exists());
        if (!projectFile.getParentFile().getAbsolutePath().equals(PathUtils.getHomeDir(this))
                && !projectFile.getParentFile().getAbsolutePath().equals("/sdcard"))
            return projectFile;
        return null;
    }

    @Override
    protected void openFileChooser() {
        // The chooser is shown only through runWithStoragePermission.
        runWithStoragePermission(() -> showFileChooser());
    }

    private void showFileChooser() {
        new JvMenuBuilder(this).chooseFile(getStartDirectory(), new JvMenuBuilder.OnFileChosenListener() {
            @Override
            public void onFileChosen(final String path) {
                // A chosen file is added to the recent files before it is opened.
                RecentFiles.add(JvActivity.this, path);
                FileOpener.open(path, JvActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RunCodeHelper sees every activity result before the base class handles it.
        RunCodeHelper.handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PathUtils.init and the hash reset run before super.onCreate, so both are in effect
        // during the base creation.
        PathUtils.init(this);
        RunCodeHelper.lastCodeHash = null;
        super.onCreate(savedInstanceState);

        // The first-launch menu appears only on a fresh start. A recreated activity has a non-null
        // savedInstanceState and skips it.
        if (savedInstanceState == null) {
            new JvMenuBuilder(this).showOnFirstLaunch();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.jv_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_help) {
            helpOverlay.show();
        }
        else if (id == R.id.action_format_code) {
            CodeFormatter.formatCode(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void invalidateBuild() {
        // The hash is cleared before the base invalidation runs.
        RunCodeHelper.lastCodeHash = null;
        super.invalidateBuild();
    }
}
