/*
 * Stand-in for the geocoding web service, on 127.0.0.1: GET /maps/api/geocode/json?latlng=LAT,LNG
 * answers in the service's JSON shape, with an address made from the coordinates; at or beyond a
 * pole (|LAT| >= 90) it names nothing (ZERO_RESULTS). start() points geocode.url at it.
 */
package geocode;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GeocodeService {
    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/maps/api/geocode/json", exchange -> {
            // Only latlng is read, so other parameters such as a key are ignored; Google's
            // Geocoding API refuses requests without a key.
            String latLng = exchange.getRequestURI().getQuery().replaceAll(".*latlng=([^&]*).*", "$1");
            String body = Math.abs(Double.parseDouble(latLng.split(",")[0])) >= 90
                    ? "{\"results\":[],\"status\":\"ZERO_RESULTS\"}"
                    : "{\"results\":[{\"formatted_address\":\"Near " + latLng + "\"}],\"status\":\"OK\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("geocode.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
