/*
 * Stand-in for the race's content server and for the forecast service, which can't be had here.
 * A JDK HttpServer on loopback that answers the requests of the app's Api, ApiClimate and
 * DownloadTask from a data folder, read again on each request:
 *   <collection>.json          news, events, places, pois, documents, informationsheets, stages,
 *                              trackers: JSON arrays of items in the models' own keys, each with
 *                              its "id"; GET /<collection> answers the array, /<collection>/<id>
 *                              the item
 *   current_stage.json         {"id": ...}: the stage that GET /stages/current answers
 *   stage_pois.json            the stages' points; GET /stages/<id>/pois answers those whose
 *                              "stage" has that id
 *   elevations.json            one elevation profile a stage ({"stage": {"id": ...}, "results":
 *                              [...]}); GET /stages/<id>/elevation answers it
 *   gpx/<name>                 GET /gpx/<name> answers the file
 *   forecasts.json             the forecast service's answers, each with its "latitude" and
 *                              "longitude"; GET /forecast/<key>/<latitude>,<longitude> answers
 *                              the one for that place
 * Anything else, an unknown id, file or place among them, is answered 404.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {

    private final HttpServer server;
    private final File data;

    /**
     * Starts serving the data folder on the loopback port.
     */
    public StubServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            body = answer(exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/"));
        } catch (IOException | RuntimeException e) {
            body = null;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (body == null) {
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, body.length);
        } else {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to a path, split at its slashes, or null when there is none.
     */
    private byte[] answer(String[] path) throws IOException {
        if (path.length == 2 && path[0].equals("gpx")) {
            File file = new File(data, "gpx/" + path[1]);
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        if (path.length == 3 && path[0].equals("forecast")) {
            String[] place = path[2].split(",");
            for (JsonElement forecast : read("forecasts")) {
                JsonObject item = forecast.getAsJsonObject();
                if (item.get("latitude").getAsDouble() == Double.parseDouble(place[0])
                        && item.get("longitude").getAsDouble() == Double.parseDouble(place[1])) {
                    return bytes(item);
                }
            }
            return null;
        }
        if (path.length == 2 && path[0].equals("stages") && path[1].equals("current")) {
            JsonObject current = JsonParser.parseString(text("current_stage")).getAsJsonObject();
            return bytes(find(read("stages"), current.get("id").getAsString()));
        }
        if (path.length == 3 && path[0].equals("stages") && find(read("stages"), path[1]) != null) {
            JsonArray ofStage = new JsonArray();
            for (JsonElement item : read(path[2].equals("pois") ? "stage_pois" : "elevations")) {
                if (path[1].equals(item.getAsJsonObject().getAsJsonObject("stage").get("id").getAsString())) {
                    ofStage.add(item);
                }
            }
            if (path[2].equals("pois")) {
                return bytes(ofStage);
            }
            return path[2].equals("elevation") && ofStage.size() > 0 ? bytes(ofStage.get(0)) : null;
        }
        if (path.length == 1 && new File(data, path[0] + ".json").isFile()) {
            return bytes(read(path[0]));
        }
        if (path.length == 2 && new File(data, path[0] + ".json").isFile()) {
            return bytes(find(read(path[0]), path[1]));
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (id.equals(item.getAsJsonObject().get("id").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray read(String collection) throws IOException {
        return JsonParser.parseString(text(collection)).getAsJsonArray();
    }

    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name + ".json").toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(JsonElement json) {
        return json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
