/*
 * Stand-in for the maker's recommendation service, which can't be had. A tiny HTTP server on
 * 127.0.0.1 that answers GET <any path>?key=<app key> with the JSON array kept under that key
 * in a JSON file it is given, e.g.
 *   { "android_Lidow": [ { "package": "...", "name": "...", "text": "...", "icon": "<url>",
 *                          "image": "<url>", "ok": "...", "cancel": "..." } ] }
 * A key not in the file gets an empty array. The file is read again on every request.
 * The app reaches it through the rec_service_url string (http://127.0.0.1:8765/rec).
 * Run: java -cp <classes>:<android-all jar, for org.json> com.miribex.lib.reqdata.server.RecommendServer <file.json> [port]
 */
package com.miribex.lib.reqdata.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class RecommendServer {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final File jsonFile;
	private final ServerSocket server;

	/**
	 * Binds 127.0.0.1:port (0 picks a free port, see getPort); start() begins answering.
	 */
	public RecommendServer(File jsonFile, int port) throws IOException {
		this.jsonFile = jsonFile;
		this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/**
	 * Answers requests one at a time on a daemon thread until stop().
	 */
	public void start() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						Socket socket = server.accept();
						try {
							answer(socket);
						} finally {
							socket.close();
						}
					} catch (IOException e) {
						// closed by stop(), or a broken connection: the loop test decides
					}
				}
			}
		}, "RecommendServer");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException {
		server.close();
	}

	private void answer(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
		String requestLine = in.readLine();
		// Skip the headers; a GET has no body.
		String header;
		while ((header = in.readLine()) != null && header.length() > 0) {
		}
		OutputStream out = socket.getOutputStream();
		String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
		String key = parts.length > 1 && "GET".equals(parts[0]) ? queryKey(parts[1]) : null;
		if (key == null) {
			reply(out, "400 Bad Request", "{\"error\":\"GET ?key=<app key> expected\"}");
			return;
		}
		try {
			JSONObject all = new JSONObject(new String(Files.readAllBytes(jsonFile.toPath()), UTF8));
			JSONArray list = all.optJSONArray(key);
			reply(out, "200 OK", (list == null ? new JSONArray() : list).toString());
		} catch (Exception e) {
			reply(out, "500 Internal Server Error", JSONObject.quote(String.valueOf(e)));
		}
	}

	/**
	 * The decoded value of the "key" query parameter of a request target, or null.
	 */
	private static String queryKey(String target) throws IOException {
		int q = target.indexOf('?');
		if (q < 0) {
			return null;
		}
		for (String pair : target.substring(q + 1).split("&")) {
			if (pair.startsWith("key=")) {
				return URLDecoder.decode(pair.substring(4), "UTF-8");
			}
		}
		return null;
	}

	private static void reply(OutputStream out, String status, String body) throws IOException {
		byte[] bytes = body.getBytes(UTF8);
		String head = "HTTP/1.1 " + status + "\r\n"
				+ "Content-Type: application/json; charset=utf-8\r\n"
				+ "Content-Length: " + bytes.length + "\r\n"
				+ "Connection: close\r\n\r\n";
		out.write(head.getBytes(UTF8));
		out.write(bytes);
		out.flush();
	}

	/**
	 * java ... RecommendServer <file.json> [port, default 8765]; runs until killed.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: RecommendServer <file.json> [port]");
			System.exit(2);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
		RecommendServer server = new RecommendServer(new File(args[0]), port);
		server.start();
		System.out.println("RecommendServer on http://127.0.0.1:" + server.getPort() + "/rec serving " + args[0]);
		Thread.currentThread().join();
	}
}
