// Part of the backend stand-in (see BackendServer): the server's in-memory state. What only the
// service's other side creates is read from the data files in data/ (one JSON object each,
// merged); what the app sends is kept here.
package com.telvonor.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BackendState {
    public static final class User {
        public final int id;
        public final String phone;
        public String password;
        public String token;
        public int roleId;
        public int isChangedPwd;
        public String name = "";
        public final Map<String, Object> info = new HashMap<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** The data files, as read at start. */
    public final JsonObject data = new JsonObject();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> challenges = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;

    BackendState(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no data files in " + dataDir);
        java.util.Arrays.sort(files);
        for (File file : files) {
            JsonObject part = JsonParser.parseString(BackendServer.readFile(file)).getAsJsonObject();
            part.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public synchronized User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    /** A user who signed up earlier, with a password and a role (what a test starts from). */
    public synchronized User register(String phone, String password, int roleId) {
        User user = signIn(phone);
        user.password = password;
        user.roleId = roleId;
        user.isChangedPwd = 1;
        return user;
    }

    /** Signs a user in with a fresh token; an unknown phone is registered. */
    synchronized User signIn(String phone) {
        User user = userByPhone(phone);
        if (user == null) {
            user = new User(nextUserId++, phone);
            users.add(user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    /** Makes a 6-digit SMS code for the phone, keeps it and prints it to the server's log. */
    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        BackendServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code made for the phone (what the user reads on the phone). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** A captcha challenge, good for one validation. */
    synchronized String newChallenge() {
        String challenge = UUID.randomUUID().toString().replace("-", "");
        challenges.add(challenge);
        return challenge;
    }

    synchronized boolean useChallenge(String challenge) {
        return challenge != null && challenges.remove(challenge);
    }

    /** Ends every session of the user, as the service does when a token expires. */
    public synchronized void expireToken(User user) {
        user.token = null;
    }
}
