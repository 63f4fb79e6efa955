// Stand-in for the wiki's servers: serves the files of a folder, "${server}" made its address, and
// /vignette/FILE/size/WxH scales FILE. Run: java stubs/server/StubServer.java PORT
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {
    private static final Pattern VIGNETTE = Pattern.compile("/vignette/(.+)/size/(\\d+)x(\\d+)");

    public final List<String> requests = new Vector<>();
    private final HttpServer server;
    private final String folder;

    public StubServer(int port, String folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args[0]), "stubs/data");
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Matcher vignette = VIGNETTE.matcher(path);
        try {
            if (vignette.matches()) {
                int width = Integer.parseInt(vignette.group(2));
                int height = Integer.parseInt(vignette.group(3));
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                image.createGraphics().drawImage(ImageIO.read(new File(folder, vignette.group(1))),
                        0, 0, width, height, null);
                exchange.sendResponseHeaders(200, 0);
                ImageIO.write(image, "png", exchange.getResponseBody());
            } else {
                byte[] body = new String(Files.readAllBytes(Paths.get(folder, path)), "ISO-8859-1")
                        .replace("${server}", "http://" + exchange.getRequestHeaders().getFirst("Host"))
                        .getBytes("ISO-8859-1");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
        } catch (IOException e) {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
