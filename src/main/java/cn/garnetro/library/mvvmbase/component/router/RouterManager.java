/*
 * Wraps ARouter for navigation. init lists the route-table classes under ARouter's generated
 * package on the class path and stores their names in ARouter's route cache. It then starts
 * ARouter. routeTables reads each directory or jar in which that package appears, and addTable
 * keeps only Root, Providers and Interceptors tables. init has to run before build, getFragment,
 * inject or startLogin, since those all go through ARouter.getInstance().
 */
package cn.garnetro.library.mvvmbase.component.router;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

/**
 * The app's routes, through ARouter.
 */
public class RouterManager {

    private static final RouterManager INSTANCE = new RouterManager();
    /**
     * The package as a resource path, e.g. a package a.b.c becomes a/b/c; getResources and jar
     * entry names both use this form.
     */
    private static final String ROUTES = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
    /**
     * matches() needs the whole file name to fit, e.g. ARouter$$Root$$app.class; other classes in
     * the package, such as group tables, are not listed.
     */
    private static final Pattern TABLE = Pattern.compile("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[0-9A-Za-z_]+\\.class");

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts ARouter. Where the route tables are plain class files on the class path rather than
     * in a dex, ARouter's dex scan cannot see them; their names are then written to ARouter's own
     * route cache first, which it reads instead of scanning.
     */
    public static void init(Application application) {
        Set<String> tables = routeTables(application.getClassLoader());
        // When nothing is found, the cache is left untouched and ARouter.init runs exactly as it
        // would without this step.
        if (!tables.isEmpty()) {
            try {
                PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                // The installed version name and code are stored beside the set; commit writes the
                // file before returning, so the values are stored before ARouter.init runs.
                application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                        .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                        .putString(Consts.LAST_VERSION_NAME, info.versionName)
                        .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                        .commit();
            } catch (PackageManager.NameNotFoundException e) {
                // Reached only if the package lookup fails; ARouter still starts below, without
                // the seeded cache.
                LogUtils.error("route cache not written: " + e);
            }
        }
        ARouter.init(application);
    }

    private static Set<String> routeTables(ClassLoader loader) {
        Set<String> tables = new HashSet<>();
        try {
            // A package can appear in several class-path roots, so several URLs may come back;
            // their names go into one set, which removes duplicates.
            Enumeration<URL> urls = loader.getResources(ROUTES);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // A file URL is a directory. Its path is URL-decoded so that escaped characters
                // such as spaces resolve to real file names.
                if ("file".equals(url.getProtocol())) {
                    String[] names = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    // File.list returns null when the path is not a readable directory; that case
                    // counts as an empty listing.
                    for (String name : names == null ? new String[0] : names) {
                        addTable(tables, name);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    // A jar URL is read by walking every entry of the jar, which is closed when
                    // the loop ends.
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            // Entries in subfolders also pass this prefix test, but what remains
                            // of their name contains a slash, so the pattern rejects it.
                            if (name.startsWith(ROUTES + "/")) {
                                addTable(tables, name.substring(ROUTES.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Tables collected before the failure are still returned and seeded.
            LogUtils.error("route tables not listed: " + e);
        }
        return tables;
    }

    private static void addTable(Set<String> tables, String fileName) {
        if (TABLE.matcher(fileName).matches()) {
            // Drops ".class" and adds the package, e.g. ARouter$$Root$$app.class becomes the class
            // name <package>.ARouter$$Root$$app.
            tables.add(Consts.ROUTE_ROOT_PAKCAGE + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * greenChannel: the route skips the interceptors.
     */
    public Postcard build(String path, boolean greenChannel) {
        Postcard postcard = build(path);
        // When greenChannel is false this is the same postcard build(path) returns.
        return greenChannel ? postcard.greenChannel() : postcard;
    }

    /**
     * The fragment of a fragment route.
     */
    public Object getFragment(String path) {
        // Navigates with no context and no callback; for a fragment route ARouter hands back the
        // new fragment as an Object, which the caller casts.
        return build(path).navigation();
    }

    public void inject(Object target) {
        // Fills the target's @Autowired fields from the extras or arguments it received, so call
        // it after they are delivered.
        ARouter.getInstance().inject(target);
    }

    /**
     * Opens the login page.
     */
    public void startLogin() {
        // greenChannel is not set, so this navigation passes through the interceptors.
        build("/login/PagerLogin").navigation();
    }
}
