/*
 * Serves one HTTP request per socket: serve reads the request line, the headers (names
 * lower-cased) and a body sized by Content-Length or sent chunked, passes the Request to the app
 * function, and writes back the Reply. The reply head carries the reply's headers in insertion
 * order, a JSON content type when there is a body, a Content-Length except on 204, and Connection:
 * close, and a HEAD request gets no body bytes. Route.match pairs the path segments with the
 * pattern to fill Call.params. Call then gives handlers the query values from query(), the JSON
 * body decoded through Gson, and the caller in me. Any IOException or RuntimeException while
 * serving closes the socket without a reply.
 */
package com.dorlavex.stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * The small HTTP layer of {@link ApiServer}: a one-request-per-connection HTTP/1.1 responder,
 * routes with {placeholder} segments, the parsed call, the reply and the error that becomes a
 * status code. It writes header names exactly as given: the app reads "Entity-Count" with a
 * case-sensitive compare, and the JDK's com.sun.net.httpserver would send "Entity-count".
 */
final class Http {

    private Http() {
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        /** An open route needs no access token. */
        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }

        /** The {placeholder} values in order, or null when the path does not fit. */
        List<String> match(String[] path) {
            if (path.length != parts.length) {
                return null;
            }
            List<String> params = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.add(path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final class Call {
        final List<String> params;
        final Map<String, List<String>> query;
        final byte[] bytes;
        final Gson gson;
        /** The caller, from the access token; null on open routes. */
        Model.User me;

        Call(List<String> params, Map<String, List<String>> query, byte[] bytes, Gson gson) {
            this.params = params;
            this.query = query;
            this.bytes = bytes;
            this.gson = gson;
        }

        String param(int i) {
            return params.get(i);
        }

        /** The same call with one more path parameter (the stream's tag_id, for the tag lookup). */
        Call withParam(String value) {
            List<String> more = new ArrayList<>(params);
            more.add(value);
            Call c = new Call(more, query, bytes, gson);
            c.me = me;
            return c;
        }

        /** The last value of a query parameter, or null. */
        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
        }

        /** Every value of a repeated query parameter (entry_ids=a&entry_ids=b). */
        List<String> qs(String name) {
            return query.containsKey(name) ? query.get(name) : Collections.<String>emptyList();
        }

        int qInt(String name) {
            String value = q(name);
            return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
        }

        <T> T body(Class<T> type, boolean required) {
            T value = bytes.length == 0 ? null : gson.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
            if (value == null && required) {
                throw new ApiError(400, "a JSON body is needed");
            }
            return value;
        }
    }

    static final class Reply {
        final int status;
        /** Sent as JSON; null sends no body. */
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Request {
        final String method;
        final String path;
        final String rawQuery;
        /** Header names in lower case. */
        final Map<String, String> headers = new HashMap<>();
        byte[] body;

        Request(String method, String target) {
            URI uri = URI.create(target);
            this.method = method.toUpperCase(Locale.ROOT);
            this.path = uri.getPath();
            this.rawQuery = uri.getRawQuery();
        }
    }

    /** Reads one request from the connection, answers it with Connection: close, and closes it. */
    static void serve(Socket socket, Function<Request, Reply> app, Gson gson) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Request request = new Request(requestLine[0], requestLine[1]);
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                request.headers.put(line.substring(0, Math.max(colon, 0)).trim().toLowerCase(Locale.ROOT),
                        line.substring(colon + 1).trim());
            }
            String length = request.headers.get("content-length");
            request.body = "chunked".equalsIgnoreCase(request.headers.get("transfer-encoding")) ? readChunked(in)
                    : readExactly(in, length == null ? 0 : Integer.parseInt(length));
            Reply reply = app.apply(request);
            byte[] body = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.status + " " + reason(reply.status) + "\r\n");
            reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
            if (reply.body != null) {
                head.append("Content-Type: application/json; charset=utf-8\r\n");
            }
            head.append(reply.status == 204 ? "" : "Content-Length: " + body.length + "\r\n").append("Connection: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write("HEAD".equals(request.method) ? new byte[0] : body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // A broken or garbled connection: nothing to answer on.
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return "Error";
        }
    }

    /** A line without its CR LF; the connection must not end first. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            line.write(b);
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1).replaceFirst("\r$", "");
    }

    private static byte[] readExactly(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int done = 0, n; done < length; done += n) {
            if ((n = in.read(bytes, done, length - done)) < 0) {
                throw new IOException("body cut short");
            }
        }
        return bytes;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
            body.write(readExactly(in, size));
        }
        while (!readLine(in).isEmpty()) {
            // trailers
        }
        return body.toByteArray();
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(status, o);
    }

    static Map<String, List<String>> query(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                q.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return q;
    }
}
