/*
 * Builds the editor screen in onCreate in a fixed order: the drawer, then TabManager with one
 * untitled tab, then the run button's runner, the tool installer and remote config, and only then
 * onEditorCreated. Shared state sits in public fields that other classes read. welroRo stays null
 * until a subclass calls setLanguageServer, so every use checks it. Storage access is
 * asynchronous: runWithStoragePermission parks a task in pendingStorageTask, and one of the two
 * result callbacks runs or drops it. The abstract methods supply everything language- or
 * build-specific.
 */
package app.shell;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velraria.SafFileUtils;

import java.io.File;

import billing.BillingService;

import app.editor.shell.CodeRunner;
import app.files.FileSaver;
import app.menu.EditorDocument;
import app.menu.MenuBuilder;
import app.menu.TabManager;
import app.welroro.ui.WelroRoAutocompleter;
import lsp.messages.ServerMessage;
import qwe.qweqwe.texteditor.settings.SettingsActivity;
import ru.obvenix.jvdroid.ToolPaths;
import syntax.highlight.lang.impl.LanguageDefinition;

/**
 * The editor screen: tabs of documents, the drawer, the run button, the analysis bar and the
 * language server that analyses the current document. Subclasses supply the language, tools,
 * runner and menus.
 */
public abstract class EditorActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request codes tell the permission result apart from the documents folder picker result in
     * the two callbacks.
     */
    private static final int STORAGE_REQUEST = 1001;
    private static final int DOCUMENTS_FOLDER_REQUEST = 1004;

    public TabManager tabManager;
    public WelroRoAutocompleter welroRo;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final CodeAnalysisView codeAnalysisView = new CodeAnalysisView();
    protected HelpOverlay helpOverlay;
    protected ToolInstaller toolInstaller;
    protected CodeRunner codeRunner;
    /**
     * Replaced by a new builder each time the main menu opens. It is null before the first time,
     * when isFileTreeVisible is false.
     */
    private MenuBuilder menuBuilder;
    private String currentDirectory;
    /**
     * At most one task waits; a second request before the result replaces the first.
     */
    private Runnable pendingStorageTask;
    /**
     * False until applyRemoteConfig runs.
     */
    private boolean docsDownloadAllowed;
    /**
     * The hover setting as last given to the server; onResume compares it with the current value.
     */
    private boolean hoverEnabled;

    /**
     * The analysis bar: refreshing it asks the language server to show the current line again.
     */
    protected class CodeAnalysisView {
        public void refresh() {
            if (welroRo != null)
                welroRo.onRefreshRequested();
        }
    }

    /**
     * Explains the screen over the editor until tapped.
     */
    protected class HelpOverlay {
        public void show() {
            // Added to the content root as a full-size view on top of everything, and removed by a
            // tap on itself.
            final ViewGroup root = findViewById(android.R.id.content);
            final TextView help = new TextView(EditorActivity.this);
            help.setText(R.string.help_text);
            help.setTextColor(0xFFFFFFFF);
            help.setBackgroundColor(0xCC000000);
            help.setPadding(48, 48, 48, 48);
            help.setOnClickListener(v -> root.removeView(help));
            root.addView(help, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        final NavigationView navigationView = findViewById(R.id.nav_view);
        inflateDrawerMenu(navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                updateDrawerMenu(navigationView);
            }
        });
        // Called once here as well, since the drawer listener fires only when the drawer opens.
        updateDrawerMenu(navigationView);

        tabManager = new TabManager(this, findViewById(R.id.tabs), findViewById(R.id.editor_container));
        // Opened with select set so it becomes the current document before anything asks for
        // getCurrentDocument.
        tabManager.openTab(getString(R.string.untitled), getNewFileText(), null, 0, 0, true);
        codeRunner = createCodeRunner();
        findViewById(R.id.fab).setOnClickListener(v -> {
            logButtonClick("run");
            // The current document is fetched at tap time, so the run button follows tab switches.
            codeRunner.run(getCurrentDocument());
        });
        // Created before onEditorCreated, which by default uses it.
        toolInstaller = createToolInstaller(savedInstanceState);
        fetchRemoteConfig();
        onEditorCreated(savedInstanceState);
        helpOverlay = new HelpOverlay();
    }

    /**
     * Runs once the screen is built; the analysis bar shows when the tools are ready.
     */
    protected void onEditorCreated(Bundle savedInstanceState) {
        toolInstaller.runWhenReady(this::showAnalysisBar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editor_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu) {
            showMainMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Whatever item is picked, the drawer closes afterwards and the selection counts as
        // handled.
        if (item.getItemId() == R.id.nav_settings)
            startActivity(new Intent(this, getSettingsActivityClass()));
        else if (item.getItemId() == R.id.nav_premium)
            showPremiumDialog();
        else if (item.getItemId() == R.id.nav_privacy_policy)
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(getPrivacyPolicyUrl())));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        return true;
    }

    /**
     * What premium brings, with the reasons that fit the user's onboarding answers, and a way to
     * buy it.
     */
    protected void showPremiumDialog() {
        // Inflated without a parent; the subclass fills in the reasons before the dialog is built.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_premium, null);
        setNewGetPremiumDialogReasons(dialogView);
        // The buy button's toast reports whatever boolean BillingService.purchase returns.
        new AlertDialog.Builder(this)
                .setTitle(R.string.get_premium)
                .setView(dialogView)
                .setPositiveButton(R.string.buy, (dialog, which) -> Toast.makeText(this,
                        BillingService.purchase(this, "premium") ? R.string.purchase_done : R.string.purchase_failed,
                        Toast.LENGTH_LONG).show())
                .show();
    }

    protected void inflateDrawerMenu(NavigationView navigationView) {
        navigationView.inflateMenu(R.menu.activity_editor_drawer);
    }

    /**
     * Called each time the drawer opens, so its items can follow the editor's state.
     */
    protected void updateDrawerMenu(NavigationView navigationView) {
        // The privacy policy item is hidden whenever the subclass gives no url.
        navigationView.getMenu().findItem(R.id.nav_privacy_policy).setVisible(getPrivacyPolicyUrl() != null);
    }

    protected void showAnalysisBar() {
        findViewById(R.id.diagnosticBar).setVisibility(View.VISIBLE);
    }

    protected void setLanguageServer(WelroRoAutocompleter server) {
        welroRo = server;
        // Records the hover setting at the moment the server is set, as the baseline for onResume.
        hoverEnabled = isHoverEnabled();
    }

    public boolean isWelroRoEnabled() {
        return welroRo != null;
    }

    public boolean isHoverEnabled() {
        return SettingsActivity.isFirstOptionEnabled(this);
    }

    /**
     * Tells the language server when the completion setting changed while away, e.g. in settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only a change is sent. If hover was off when the server was set and was then turned on
        // in settings, the next resume sends true once and stores it.
        if (welroRo != null && hoverEnabled != isHoverEnabled())
            welroRo.onEnabledChanged(hoverEnabled = isHoverEnabled());
    }

    public EditorDocument getCurrentDocument() {
        return tabManager.getCurrent();
    }

    /**
     * The folder the language server takes as the document's workspace: its Maven project, or
     * else the project file the subclass makes for it.
     */
    public File findProjectRoot(EditorDocument doc) {
        if (!supportsProjects())
            return null;
        // An untitled document passes a null path to findPomFile.
        File pom = findPomFile(doc.getPath());
        return pom != null ? pom : getProjectFile(doc);
    }

    public void saveDocument(EditorDocument doc, String path) {
        try {
            // Order matters. The write comes first. Only a successful write renames the tab and
            // clears its marker, then drops the old build so the next run compiles the saved text,
            // and then tells the server. Any failure skips the rest and leaves the tab modified.
            FileSaver.save(this, doc.getText(), path);
            tabManager.saved(doc, SafFileUtils.getFileName(this, path), path);
            invalidateBuild();
            if (welroRo != null)
                welroRo.onFileChanged(doc);
        } catch (Exception e) {
            reportError(e);
        }
    }

    public void reportError(Exception e) {
        logException(e);
        // getMessage may be null; String.valueOf turns that into the text "null" for the toast.
        Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
    }

    public void onServerMessage(ServerMessage message) {
        Toast.makeText(this, message.message, Toast.LENGTH_LONG).show();
    }

    public boolean isFileTreeVisible() {
        return menuBuilder != null && menuBuilder.isShowing();
    }

    public File getFileForPath(String path) {
        return SafFileUtils.isSafUriString(path) ? null : new File(path);
    }

    public void setCurrentDirectory(String directory) {
        currentDirectory = directory;
    }

    public String getStartDirectory() {
        // Falls back to the storage root until a directory has been set.
        return currentDirectory != null ? currentDirectory : SafFileUtils.getStorageRoot(this);
    }

    public void refreshMenu() {
        // Rebuilds the rows only while the menu dialog is open.
        if (isFileTreeVisible())
            menuBuilder.refresh();
    }

    protected void showMainMenu() {
        menuBuilder = createMenuBuilder();
        menuBuilder.show();
    }

    protected boolean isDocsMissing() {
        // Docs count as missing when src.zip is absent from the Java library folder.
        return !new File(ToolPaths.getJavaLibDir(this) + "/src.zip").exists();
    }

    public boolean isDocsDownloadAllowed() {
        return docsDownloadAllowed;
    }

    /**
     * Until the remote config is applied the docs download waits; then remote config can switch it
     * off, and an unset value keeps it on.
     */
    protected void applyRemoteConfig() {
        // Only the exact string "false" switches it off; null or "False" both leave it allowed.
        docsDownloadAllowed = !"false".equals(getRemoteConfigString("docs_download_allowed"));
    }

    /**
     * True when the permission is held; otherwise it is requested and false is returned.
     */
    protected boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        // The answer arrives later in onRequestPermissionsResult with the given request code.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * With legacy storage the task waits for the write permission; it is dropped if refused.
     * Otherwise the documents folder is reached through the storage access framework: the user
     * picks it once, and files written there through it are synced to its path before the task.
     */
    protected void runWithStoragePermission(Runnable task) {
        if (SafFileUtils.isLegacyStorageAccess()) {
            // If the permission is already held, the task runs now; otherwise it waits for the
            // permission result.
            if (checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_REQUEST))
                task.run();
            else
                pendingStorageTask = task;
        } else if (SafFileUtils.getDocDirectorySafUri(this) == null) {
            // With no folder saved yet, the task waits while the tree picker is open.
            pendingStorageTask = task;
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), DOCUMENTS_FOLDER_REQUEST);
        } else {
            SafFileUtils.syncWithProgress(this, task);
        }
    }

    /**
     * The picked documents folder is kept only if it is the one the app's paths point to; either
     * way the waiting task runs, in the app's own folder when there is none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result with no task waiting, are left alone.
        if (requestCode != DOCUMENTS_FOLDER_REQUEST || pendingStorageTask == null)
            return;
        Runnable task = pendingStorageTask;
        // Cleared before running, so a task that asks for storage again can park a new task
        // without it being wiped.
        pendingStorageTask = null;
        // Accepted only with an OK result, a uri and a folder that SafFileUtils.isDocDirUriValid
        // accepts.
        if (resultCode == RESULT_OK && data != null && SafFileUtils.isDocDirUriValid(this, data.getData())) {
            SafFileUtils.saveSafUri(this, data.getData());
            SafFileUtils.syncWithProgress(this, task);
        } else {
            task.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The waiting task runs only when the storage permission was granted. It is cleared after
        // any permission result, and the subclass hook runs for every request code.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingStorageTask != null)
            pendingStorageTask.run();
        pendingStorageTask = null;
        onRequestFinished(requestCode);
    }

    /**
     * Forgets what was built, so the next run compiles again.
     */
    public void invalidateBuild() {
        ToolPaths.clearJavaBinDir(this);
    }

    protected void stopProcesses() {
        if (welroRo != null)
            welroRo.onDestroy();
    }

    @Override
    protected void onDestroy() {
        // Stops the language server before the activity is torn down.
        stopProcesses();
        super.onDestroy();
    }

    /**
     * False makes findProjectRoot return null.
     */
    public abstract boolean supportsProjects();

    protected abstract void openTerminal();

    public abstract void setUserProperty(String name, String value);

    /**
     * Called with "run" when the run button is tapped.
     */
    public abstract void logButtonClick(String buttonName);

    /**
     * Called by reportError before the toast.
     */
    public abstract void logException(Throwable e);

    /**
     * Content of the untitled tab opened in onCreate.
     */
    protected abstract String getNewFileText();

    /**
     * Null hides the privacy policy item in the drawer.
     */
    protected abstract String getPrivacyPolicyUrl();

    protected abstract String getLanguageName();

    /**
     * Called anew each time the main menu opens.
     */
    public abstract MenuBuilder createMenuBuilder();

    /**
     * Gets the saved state passed to onCreate.
     */
    protected abstract ToolInstaller createToolInstaller(Bundle savedInstanceState);

    protected abstract CodeRunner createCodeRunner();

    /**
     * EditorDocument.getLanguageId passes this to LanguageUtils.findLanguageIdentifier.
     */
    public abstract LanguageDefinition getLanguage();

    public abstract void setNewGetPremiumDialogReasons(View dialogView);

    public abstract void createDocument(String name, String content);

    /**
     * Called after every permission result, whatever its request code.
     */
    public abstract void onRequestFinished(int requestCode);

    /**
     * Called from onCreate. applyRemoteConfig is separate, and until it runs the docs download
     * stays off.
     */
    protected abstract void fetchRemoteConfig();

    public abstract String getExamplesUrl();

    public abstract String getRemoteConfigString(String key);

    public abstract Class<?> getSettingsActivityClass();

    /**
     * getUri uses element 0 as the untitled document's file path.
     */
    public abstract String[] prepareFakeProject(EditorDocument doc);

    /**
     * Used by findProjectRoot when no pom file is found.
     */
    public abstract File getProjectFile(EditorDocument doc);

    public abstract boolean isDocsDownloadDisabled();

    /**
     * Gets null for an untitled document, via findProjectRoot.
     */
    public abstract File findPomFile(String path);

    protected abstract void openFileChooser();
}
