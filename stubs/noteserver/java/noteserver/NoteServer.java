// Stand-in for the note server the app's noteserver/ package talks to (http://notes.example/v1/notebooks/...).
// It serves the notes held in stubs/noteserver/notes/<folder>/ (a cover .png, an .nproj, page .jpg files):
//   GET /v1/notebooks/attributes  {"attributes":[{section_id, owner_id, note_id, title, updated (seconds),
//                                  resource:{thumbnail, zipfile, zipfile_size, zipimage, zipimage_size}}]},
//                                  one entry per held note, read from its .nproj <book> and file times;
//   GET /v1/notebooks/<note_id>.zip  the note's files in one flat zip (zipfile and zipimage both name it);
//   GET /v1/notebooks/<note_id>.png  the note's cover.
// URLs are built from the request's Host header, so they point back at this server.
package noteserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class NoteServer {
    public static final File NOTES = new File("stubs/noteserver/notes");
    private static final String BASE = "/v1/notebooks/";

    private final HttpServer server;

    private NoteServer(HttpServer server) {
        this.server = server;
    }

    /** Serves on 127.0.0.1 port 80 until stop(). */
    public static NoteServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext(BASE, NoteServer::handle);
            server.start();
            return new NoteServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(BASE.length());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + BASE;
        byte[] body = null;
        try {
            if (name.equals("attributes")) {
                JsonArray list = new JsonArray();
                for (File dir : folders()) {
                    list.add(entry(dir, base));
                }
                JsonObject root = new JsonObject();
                root.add("attributes", list);
                body = root.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                for (File dir : folders()) {
                    if (name.equals(book(dir).getAttribute("code") + ".zip")) {
                        body = zip(dir);
                    } else if (name.equals(book(dir).getAttribute("code") + ".png")) {
                        body = Files.readAllBytes(file(dir, ".png").toPath());
                    }
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        int status = body == null ? 404 : 200;
        if (body == null) {
            body = "{\"reason\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static File[] folders() {
        File[] dirs = NOTES.listFiles(dir -> file(dir, ".nproj") != null);
        return dirs == null ? new File[0] : dirs;
    }

    private static File file(File dir, String ext) {
        File[] files = dir.listFiles((d, n) -> n.toLowerCase().endsWith(ext));
        return files == null || files.length == 0 ? null : files[0];
    }

    private static Element book(File dir) throws Exception {
        return (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(file(dir, ".nproj")).getElementsByTagName("book").item(0);
    }

    private static JsonObject entry(File dir, String base) throws Exception {
        Element book = book(dir);
        String code = book.getAttribute("code");
        long updated = 0;
        for (File f : dir.listFiles()) {
            updated = Math.max(updated, f.lastModified() / 1000);
        }
        int size = zip(dir).length;
        JsonObject resource = new JsonObject();
        resource.addProperty("thumbnail", base + code + ".png");
        resource.addProperty("zipfile", base + code + ".zip");
        resource.addProperty("zipfile_size", size);
        resource.addProperty("zipimage", base + code + ".zip");
        resource.addProperty("zipimage_size", size);
        JsonObject entry = new JsonObject();
        entry.addProperty("section_id", Integer.parseInt(book.getAttribute("section")));
        entry.addProperty("owner_id", Integer.parseInt(book.getAttribute("owner")));
        entry.addProperty("note_id", Integer.parseInt(code));
        entry.addProperty("title", book.getAttribute("title"));
        entry.addProperty("updated", updated);
        entry.add("resource", resource);
        return entry;
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            for (File f : dir.listFiles(File::isFile)) {
                zos.putNextEntry(new ZipEntry(f.getName()));
                zos.write(Files.readAllBytes(f.toPath()));
                zos.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
