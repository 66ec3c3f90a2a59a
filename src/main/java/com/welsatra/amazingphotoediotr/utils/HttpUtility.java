/*
 * Wraps one HttpURLConnection kept in a static field: sendGetRequest opens it with caching off,
 * readMultipleLinesRespone reads its body line by line, and disconnect closes it. The calls must
 * come in that order, and because the field is shared, a second sendGetRequest replaces the
 * connection the other two act on.
 */
package com.welsatra.amazingphotoediotr.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HttpUtility {
    private static HttpURLConnection httpConn;

    public static HttpURLConnection sendGetRequest(String requestURL) throws IOException {
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        return httpConn;
    }

    public static String[] readMultipleLinesRespone() throws IOException {
        // getInputStream sends the request if it has not gone yet and throws an IOException on an
        // error status such as 404.
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
        ArrayList<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        reader.close();
        // Lines come back without their terminators; an empty body gives an empty array.
        return lines.toArray(new String[0]);
    }

    public static void disconnect() {
        if (httpConn != null) {
            httpConn.disconnect();
        }
    }
}
