package com.valretec.jianyu.valretec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.BackendServer;

/**
 * Runs the backend stand-in (stubs/backend) in this JVM on a free loopback port and points the JVM's HTTP and HTTPS
 * proxy at it (trusting its certificate), so every request of the app reaches it. Call start() before each test: the first call starts the
 * server, later ones put its data back to the seed.
 */
public class TestBackend {

	private static BackendServer server;
	private static boolean trusted;

	public static synchronized BackendServer start() {
		try {
			if (server == null) server = new BackendServer(0);
			else server.reset();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", String.valueOf(server.httpsPort()));
		trustBackend();
		return server;
	}

	/** The JVM trusts the stand-in's certificate (backend/backend.p12) for the app's https URLs. */
	private static void trustBackend() {
		if (trusted) return;
		trusted = true;
		try (InputStream in = TestBackend.class.getResourceAsStream("/backend/backend.p12")) {
			File file = File.createTempFile("backend", ".p12");
			file.deleteOnExit();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.setProperty("javax.net.ssl.trustStore", file.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "backend");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static BackendServer server() {
		return server;
	}

	/** The last SMS code the server made for a number (sms/login, sms/hd-application, sms/loan_apply), or null. */
	public static String code(String mobile) {
		return server.code(mobile);
	}

	/** Logs a number in on the server without a code; answers the UserBean JSON (uid, token, member_info) the app caches. */
	public static String login(String mobile) {
		return server.login(mobile).toJSONString();
	}

	/** A copy of one table of the server's state, e.g. table("orders"), table("feedback"), table("users"). */
	public static JSONArray table(String name) {
		synchronized (server) {
			return JSON.parseArray(server.db().getJSONArray(name).toJSONString());
		}
	}

	/** The row of a table whose key has the given value, or null. */
	public static JSONObject row(String table, String key, String value) {
		for (Object o : table(table)) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
		return null;
	}
}
