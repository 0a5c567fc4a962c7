// Stand-in for Minecraft 1.20.1 (not the real game): serves assets/ (client) or data/ (server) files of every classpath entry, as the mod's resource pack.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import net.minecraft.resources.ResourceLocation;

public class MultiPackResourceManager implements ResourceManager {
    private static final Map<String, MultiPackResourceManager> CACHE = new HashMap<>();
    private final String root;
    private final Map<ResourceLocation, URL> files = new TreeMap<>();

    private MultiPackResourceManager(String root) {
        this.root = root;
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    File dir = new File(url.toURI());
                    scanDirectory(dir.getParentFile(), dir);
                } else if (url.getProtocol().equals("jar")) {
                    scanJar(((java.net.JarURLConnection) url.openConnection()).getJarFile(), url.toString().substring(0, url.toString().indexOf("!/") + 2));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list the classpath's " + root, e);
        }
    }

    /** The client's assets (root "assets") or the server's data (root "data"). */
    public static synchronized MultiPackResourceManager of(String root) {
        // Each root is scanned once and kept, so files added after the first call are not seen;
        // the game builds a new manager on every resource reload.
        return CACHE.computeIfAbsent(root, MultiPackResourceManager::new);
    }

    public static MultiPackResourceManager classpath() { return of("assets"); }

    private void scanDirectory(File base, File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) scanDirectory(base, child);
            else add(base.toPath().relativize(child.toPath()).toString().replace(File.separatorChar, '/'), child.toURI().toURL());
        }
    }

    private void scanJar(JarFile file, String prefix) throws IOException {
        for (var e : Collections.list(file.entries())) {
            if (!e.isDirectory()) add(e.getName(), new URL(prefix + e.getName()));
        }
    }

    private void add(String path, URL url) {
        if (!path.startsWith(root + "/")) return;
        String rest = path.substring(root.length() + 1);
        int slash = rest.indexOf('/');
        if (slash <= 0) return;
        try {
            // The first classpath root that holds a location wins; in the game the pack loaded
            // last takes precedence.
            files.putIfAbsent(new ResourceLocation(rest.substring(0, slash), rest.substring(slash + 1)), url);
        } catch (IllegalArgumentException ignored) {
            // not a valid resource location, as vanilla skips it
        }
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = files.get(location);
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }

    @Override
    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        for (ResourceLocation location : files.keySet()) namespaces.add(location.getNamespace());
        return namespaces;
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        files.forEach((location, url) -> {
            if (location.getPath().startsWith(folder + "/") && filter.test(location)) out.put(location, new Resource(url));
        });
        return out;
    }
}
