// Stand-in for the app's remote services (sign-in, master data, offices, consumers, record and photo
// uploads, meter change, reports, shutdown notices, complaints and the SMS gateway). It works on its
// own seed data (stubs/server/seed.json) and keeps what it receives in memory, plus a log file.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static stub.Http.*;

public class Stub {
    static final String UPLOAD_URL = "https://records.example:9002/uploads/";
    /** Record endpoints and the field each record must carry. */
    static final Map<String, String> REQUIRED = new HashMap<>();
    /** Report activity key, record endpoint, list name in getfameactivitys, count name in getdashboard. */
    static final String[][] ACTS = {
            {"disconnection", "recordDisconnection", "disconnections", "recoredDisconnectionCount"},
            {"reconnection", "reconnection", "reConnections", "reConnectionCount"},
            {"section138", "section138", "section138s", "section138"},
            {"raid_registered_consumer", "registeredConsumer", "raidRegisteredConsumers", "registeredConsumers"},
            {"raid_unregistered_consumer", "unregisteredConsumer", "raidUnregisteredConsumers", "unRegisteredConsumers"},
            {"meter_installation", "meterInstallation", "meterInstallations", "newMeterInstallation"},
            {"meter_replacement", "meterReplacement", "meterReplacements", "meterReplacement"},
            {"check_reading", "checkReading", "checkReadings", "checkReading"},
            {"e_kyc", "createKyc", "kycs", "ekyc"},
            {"meter_inspection", "createMeterInspection", "meterInspections", "meterInspection"}};

    static {
        for (String k : new String[]{"recordDisconnection", "reconnection", "registeredConsumer", "meterInstallation",
                "meterReplacement", "createMeterInspection", "checkReading"}) REQUIRED.put(k, "consumerAccNumber");
        REQUIRED.put("section138", "consumerNumber");
        REQUIRED.put("unregisteredConsumer", "mobileNumber");
        REQUIRED.put("siteInspection", "consumerAccountNo");
        REQUIRED.put("createKyc", "accountNo");
    }

    final File dir;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>(), subDivs = new LinkedHashMap<>(), divOf = new HashMap<>(),
            consumers = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> books = new LinkedHashMap<>();
    final Map<String, JsonArray> records = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final JsonArray sent = new JsonArray();
    final SecureRandom random = new SecureRandom();
    int seq;

    public static void main(String[] a) throws Exception {
        Stub s = new Stub(new File(a[0]), new File(a[1]));
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(new FileInputStream(new File(s.dir, "keystore.jks")), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9002), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 9080), 0);
        for (HttpServer h : new HttpServer[]{https, http}) {
            h.createContext("/", s::handle);
            h.setExecutor(Executors.newCachedThreadPool());
            h.start();
        }
        System.out.println("stub server: https://127.0.0.1:9002 http://127.0.0.1:9080 data " + s.dir);
    }

    Stub(File dir, File seedFile) throws Exception {
        this.dir = dir;
        new File(dir, "uploads").mkdirs();
        // Every start begins with no received records, because the old log file is deleted and
        // records, OTPs and new passwords live only in memory. A restart therefore forgets all
        // uploads, meter changes, SDO mappings and passwords set since the seed was read.
        new File(dir, "records.jsonl").delete();
        seed = JsonParser.parseString(Files.readString(seedFile.toPath())).getAsJsonObject();
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(str(u.getAsJsonObject(), "rmn"), u.getAsJsonObject());
        for (JsonElement d : seed.getAsJsonArray("offices")) {
            JsonObject div = d.getAsJsonObject();
            for (JsonElement s : div.getAsJsonArray("subDivOffice")) {
                JsonObject sub = s.getAsJsonObject();
                sub.addProperty("parentOfficeId", str(div, "officeId"));
                sub.addProperty("officeTypeId", "4");
                subDivs.put(str(sub, "code"), sub);
                divOf.put(str(sub, "code"), div);
            }
        }
        makeConsumers();
    }

    /** Consumers from the compact rule per book in the seed (count from firstAccount). */
    void makeConsumers() {
        JsonArray names = seed.getAsJsonArray("names"), types = seed.getAsJsonArray("supplyTypes");
        for (JsonElement e : seed.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            String discom = str(b, "discom"), sdo = str(b, "sdo"), town = str(b, "town");
            JsonObject div = divOf.get(sdo), ss = null;
            for (JsonElement s : seed.getAsJsonArray("substations"))
                if (sdo.equals(str(s.getAsJsonObject(), "sdo"))) ss = s.getAsJsonObject();
            List<String> makes = new ArrayList<>();
            for (JsonElement m : seed.getAsJsonArray("meterMakes"))
                if (discom.equals(str(m.getAsJsonObject(), "discom"))) makes.add(str(m.getAsJsonObject(), "meterMakeName"));
            List<JsonObject> list = new ArrayList<>();
            books.put(discom + "|" + sdo + "|" + str(b, "bookNo"), list);
            for (int i = 0; i < b.get("count").getAsInt(); i++) {
                String acct = String.valueOf(b.get("firstAccount").getAsLong() + i), reading = String.valueOf(1000 + i * 37 % 9000);
                JsonObject c = seed.getAsJsonObject("consumerDefaults").deepCopy();
                JsonObject feeder = ss == null ? null : ss.getAsJsonArray("feeders").get(i % ss.getAsJsonArray("feeders").size()).getAsJsonObject();
                String f = feeder == null ? "NA" : str(feeder, "feederId");
                Object[] kv = {"discom", discom, "divCode", str(div, "code"), "divisionName", str(div, "name"), "sdoCode", sdo,
                        "acctId", acct, "kNo", "K" + acct, "mobileNo", "98" + acct.substring(2), "bookNo", str(b, "bookNo"),
                        "scNo", str(b, "bookNo") + "-" + (i + 1), "name", names.get(i % names.size()).getAsString(),
                        "address", "House " + (i + 1) + ", " + town, "supplyType", str(types.get(i % types.size()).getAsJsonObject(), "code"),
                        "load", String.valueOf(1 + i % 5), "serialNo", "M" + acct, "meterMake", makes.isEmpty() ? "NA" : makes.get(i % makes.size()),
                        "cloaseReading", reading, "lastOkReading", reading, "consumptionCurrtMonth", String.valueOf(100 + i % 90),
                        "consumptionPreMonth", String.valueOf(110 + i % 80), "consumptionPrevToPrevMonth", String.valueOf(120 + i % 70),
                        "arrear", String.valueOf(i * 7919L % 1500000 / 100.0), "totalOutStanding", i * 7919L % 2000000 / 100f,
                        "lastPayAmt", String.valueOf(200 + i * 131 % 4800), "lastPayDate", String.format("2024-04-%02d", 1 + i % 28),
                        "subStation", ss == null ? "NA" : str(ss, "name"), "gisSubStation", ss == null ? "NA" : str(ss, "name"),
                        "feeder", f, "gisFeeder", f, "dt", "DT-" + f + "-" + i % 5, "gisDt", "DT-" + f + "-" + i % 5,
                        "poleNo", "P" + (i + 1), "gisPoleNo", "P" + (i + 1), "town", town,
                        "latitude", String.format(java.util.Locale.ROOT, "%.5f", b.get("lat").getAsDouble() + i % 100 * 0.0005),
                        "longitude", String.format(java.util.Locale.ROOT, "%.5f", b.get("lng").getAsDouble() + i / 100 * 0.0005)};
                for (int k = 0; k < kv.length; k += 2) c.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
                consumers.put(acct, c);
                list.add(c);
            }
        }
    }

    void handle(com.sun.net.httpserver.HttpExchange ex) {
        Res res;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                res = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = json(400, obj("status", false, "message", "Bad request: " + e.getMessage(), "msg", "Bad request"));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
            ex.getResponseBody().write(res.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.close();
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.code);
    }

    Res route(Req r) throws Exception {
        String p = r.path, key = p.startsWith("/urbanfameservices/") ? p.substring(19) : p.startsWith("/ruralfameservices/")
                ? "rural:" + p.substring(19) : p.startsWith("/services/") ? "records:" + p.substring(10) : p;
        switch (key) {
            case "login/validate": return json(200, validate(r));
            case "login/fame": return json(200, login(r.json()));
            case "login/reset": return json(200, reset(r));
            case "login/otp/validate": return json(200, checkOtp(r.json()));
            case "login/setpassword": return json(200, setPassword(r.json()));
            case "app/version": return json(200, version(r));
            case "getjecomplaintlist": return json(200, complaints(r.q("JeMobileNo")));
            case "/pvvnl_sms/UI/Receive_Message.aspx": return text(200, gateway(r));
            case "/stub/otp": return otps.containsKey(r.q("rmn")) ? text(200, otps.get(r.q("rmn"))) : text(404, "no OTP");
            case "/stub/records": return json(200, r.q("kind") == null ? GSON.toJsonTree(records)
                    : records.getOrDefault(r.q("kind"), new JsonArray()));
            case "/stub/sent": return json(200, sent);
        }
        if (p.startsWith("/uploads/")) {
            File f = new File(dir, "uploads/" + new File(p.substring(9)).getName());
            return f.isFile() ? new Res(200, p.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()))
                    : text(404, "not found");
        }
        JsonObject u = auth(r);
        if (u == null) return json(401, obj("status", false, "message", "INVALID USER ID AND PASSWORD", "msg", "Unauthorized"));
        if (key.startsWith("getdisconnectiondata/")) return json(200, disconnections(key.substring(21)));
        if (REQUIRED.containsKey(key)) return json(200, record(key, r.json(), u));
        switch (key) {
            case "records:createKyc": return json(200, record("createKyc", r.json(), u));
            case "records:imageUpload/app":
            case "imageUpload/fame": return json(200, upload(r.parts()));
            case "fgMasterData": return json(200, obj("status", true, "message", "", "meterMakes", seed.get("meterMakes"),
                    "supplyTypes", seed.get("supplyTypes")));
            case "getOfficeListByDiscom": return json(200, offices(r.q("discom")));
            case "setSdoMapping": return json(200, mapSdo(r));
            case "rural:books/get": return json(200, books(r.q("discom"), r.q("sdoCode")));
            case "rural:consumerslist/get": return json(200, consumerList(r));
            case "rural:consumer/get": return json(200, consumer(r.q("accountNo")));
            case "createMeterChange": return json(200, createMeterChange(r.json()));
            case "meterchangelist/new/get": return json(200, meterChanges(r));
            case "meterChangeApproval": return json(200, approve(r.json(), u));
            case "getdashboard": return json(200, dashboard(r));
            case "getuserreport": return json(200, userReport(r));
            case "getfameactivitys": return json(200, activities(r));
            case "jesubstation/get": return json(200, substation(r.q("substationId")));
            case "mobineers_service": return json(200, notice(r.json()));
        }
        return json(404, obj("status", false, "message", "No such service: " + p));
    }

    // ---------------------------------------------------------------- sign-in

    JsonObject validate(Req r) {
        JsonObject u = users.get(r.q("rmn"));
        if (u == null || !"FAME".equals(r.q("appName")))
            return obj("status", false, "rmnRegistered", false, "newUser", false, "hasFameAccess", false,
                    "message", "This mobile number is not registered.");
        boolean access = u.get("fameAccess").getAsBoolean(), fresh = str(u, "password") == null;
        return obj("status", true, "rmnRegistered", true, "newUser", fresh, "hasFameAccess", access,
                "message", access && (fresh || otps.containsKey(r.q("rmn"))) ? sendOtp(u) : access ? "Registered user." : "No access to FAME.");
    }

    JsonObject login(JsonObject b) {
        JsonObject u = users.get(str(b, "rmn"));
        String error = u == null ? "This mobile number is not registered." : !u.get("fameAccess").getAsBoolean() ? "No access to FAME."
                : str(u, "password") == null ? "Password is not set. Use forgot password."
                : !str(u, "password").equals(str(b, "password")) ? "Invalid password." : null;
        if (error != null) return obj("status", false, "message", error);
        List<JsonObject> sdos = new ArrayList<>();
        for (JsonElement c : u.getAsJsonArray("sdos")) sdos.add(sdo(c.getAsString()));
        JsonObject user = obj("mobineersSSId", u.get("mobineersSSId"), "userId", str(u, "rmn"), "mobile", str(u, "mobile"),
                "role", str(u, "role"), "fgSubDivision", str(u, "subDivision"), "fgDivision", str(u, "division"),
                "discom", str(u, "discom"), "district", obj("name", str(u, "district")), "sdos", sdos);
        return obj("status", true, "message", sendOtp(u), "user", user);
    }

    JsonObject reset(Req r) {
        JsonObject u = users.get(r.q("rmn"));
        if (u == null || !u.get("fameAccess").getAsBoolean())
            return obj("status", false, "rmnRegistered", u != null, "newUser", false, "message", "This mobile number has no FAME access.");
        return obj("status", true, "rmnRegistered", true, "newUser", str(u, "password") == null, "message", sendOtp(u));
    }

    JsonObject checkOtp(JsonObject b) {
        String rmn = str(b, "rmn");
        if (!users.containsKey(rmn)) return obj("status", false, "verified", false, "rmn", rmn, "message", "This mobile number is not registered.");
        boolean ok = str(b, "otp") != null && str(b, "otp").equals(otps.get(rmn));
        return obj("status", true, "verified", ok, "rmn", rmn, "message", ok ? "OTP verified." : "Invalid OTP.");
    }

    JsonObject setPassword(JsonObject b) {
        String rmn = str(b, "rmn"), pw = str(b, "password");
        JsonObject u = users.get(rmn);
        String error = u == null ? "This mobile number is not registered." : str(b, "otp") == null || !str(b, "otp").equals(otps.get(rmn))
                ? "Invalid OTP." : blank(pw) ? "Password is empty." : null;
        if (error != null) return obj("status", false, "passwordSet", false, "message", error);
        u.addProperty("password", pw);
        otps.remove(rmn);
        return obj("status", true, "passwordSet", true, "message", "Password set successfully.");
    }

    JsonObject version(Req r) {
        JsonObject app = seed.getAsJsonObject("app"), u = users.get(r.q("rmn"));
        return obj("versionCode", app.get("versionCode"), "forceUpdate", app.get("forceUpdate"),
                "blockedUser", u != null && u.has("blocked") && u.get("blocked").getAsBoolean());
    }

    /** A fresh random 4-digit OTP for the user's number, other than the one pending; logged and kept for GET /stub/otp. */
    String sendOtp(JsonObject u) {
        String otp;
        do {
            otp = String.format("%04d", random.nextInt(10000));
        } while (otp.equals(otps.get(str(u, "rmn"))));
        otps.put(str(u, "rmn"), otp);
        // No SMS is sent here. The code is only printed to standard output and kept in otps for
        // GET /stub/otp, although the returned message says it went to the user's mobile.
        log("OTP for " + str(u, "rmn") + ": " + otp);
        return "OTP sent to your registered mobile number XXXXXX" + str(u, "mobile").substring(6) + ".";
    }

    /** Authorization = Base64("rmn:password") of a user with access, with or without "Basic ". */
    JsonObject auth(Req r) {
        try {
            String h = r.auth.trim().replaceFirst("^(?i)basic ", "");
            String s = new String(Base64.getMimeDecoder().decode(h), StandardCharsets.UTF_8);
            JsonObject u = users.get(s.substring(0, s.indexOf(':')));
            return u != null && u.get("fameAccess").getAsBoolean() && s.substring(s.indexOf(':') + 1).equals(str(u, "password")) ? u : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- offices, master data, consumers

    JsonObject sdo(String code) {
        JsonObject s = subDivs.get(code), o = s.deepCopy();
        o.addProperty("discom", str(divOf.get(code), "discom"));
        return o;
    }

    JsonObject offices(String discom) {
        JsonArray divs = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("offices"))
            if (str(e.getAsJsonObject(), "discom").equalsIgnoreCase(discom)) divs.add(e);
        return divs.size() == 0 ? obj("status", false, "message", "No offices for discom " + discom, "seldarexDivOffices", null)
                : obj("status", true, "message", "", "seldarexDivOffices", divs);
    }

    JsonObject mapSdo(Req r) {
        JsonObject u = users.get(r.q("userRmn")), sub = subDivs.get(r.q("subDivision")), div = divOf.get(r.q("subDivision"));
        if (u == null) return obj("status", false, "msg", "User " + r.q("userRmn") + " not found.");
        if (sub == null || !str(div, "code").equals(r.q("division")) || !str(div, "discom").equalsIgnoreCase(r.q("discom")))
            return obj("status", false, "msg", "Sub-division " + r.q("subDivision") + " is not in division " + r.q("division") + ".");
        JsonArray sdos = u.getAsJsonArray("sdos");
        if (sdos.contains(GSON.toJsonTree(str(sub, "code")))) return obj("status", true, "msg", str(sub, "name") + " is already mapped.");
        sdos.add(str(sub, "code"));
        add("setSdoMapping", obj("userRmn", str(u, "rmn"), "discom", r.q("discom"), "division", r.q("division"), "subDivision", str(sub, "code")));
        return obj("status", true, "msg", "SDO mapping saved successfully: " + str(sub, "name") + ".");
    }

    JsonObject books(String discom, String sdo) {
        JsonArray out = new JsonArray();
        for (String k : books.keySet())
            if (k.startsWith(discom + "|" + sdo + "|")) out.add(obj("bookNo", k.substring(k.lastIndexOf('|') + 1)));
        return obj("status", out.size() > 0, "message", out.size() > 0 ? "" : "No books for SDO " + sdo, "books", out);
    }

    JsonObject consumerList(Req r) {
        List<JsonObject> all = books.getOrDefault(r.q("discom") + "|" + r.q("sdoCode") + "|" + r.q("bookNo"), new ArrayList<>());
        int from = Math.min(all.size(), Integer.parseInt(r.q("offset") == null ? "0" : r.q("offset")));
        int limit = Integer.parseInt(r.q("limit") == null ? "500" : r.q("limit"));
        return obj("status", true, "totalCount", all.size(), "consumers", all.subList(from, Math.min(all.size(), from + limit)));
    }

    JsonObject consumer(String acct) {
        JsonObject c = consumers.get(acct);
        return c == null ? obj("status", false, "msg", "No consumer found for account " + acct + ".", "consumers", null)
                : obj("status", true, "msg", "", "consumers", List.of(c));
    }

    /** Disconnections recorded earlier for one account (Section 138 looks them up). */
    JsonObject disconnections(String acct) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records.getOrDefault("recordDisconnection", new JsonArray()))
            if (acct.equals(str(e.getAsJsonObject(), "consumerAccNumber"))) out.add(e);
        return obj("status", out.size() > 0, "message", out.size() > 0 ? "" : "No disconnection for " + acct, "disconnections", out.size() > 0 ? out : null);
    }

    // ---------------------------------------------------------------- records and photos

    JsonObject record(String kind, JsonObject b, JsonObject u) {
        String need = REQUIRED.get(kind);
        if (blank(str(b, need))) return obj("status", false, "msg", need + " is required.");
        // Fields the server knows itself: the consumer's (or else the user's) discom, SDO and division.
        String acct = null;
        for (String k : new String[]{"consumerAccNumber", "accountNo", "consumerAccountNo", "consumerNumber"})
            if (acct == null && !blank(str(b, k))) acct = str(b, k);
        JsonObject c = consumers.get(acct);
        String home = u.getAsJsonArray("sdos").size() > 0 ? u.getAsJsonArray("sdos").get(0).getAsString() : null;
        String[][] fill = {{"accountNo", acct}, {"discom", c != null ? str(c, "discom") : str(u, "discom")},
                {"sdo", c != null ? str(c, "sdoCode") : home}, {"division", c != null ? str(c, "divCode") : home == null ? null : str(divOf.get(home), "code")},
                {"labNumber", str(b, "labnumber")}};
        for (String[] f : fill) if (str(b, f[0]) == null && f[1] != null) b.addProperty(f[0], f[1]);
        add(kind, b);
        return obj("status", true, "msg", kind.equals("createKyc") ? "KYC submited successfully" : "Data Saved Successfully");
    }

    JsonObject upload(Map<String, Object> parts) throws Exception {
        if (!(parts.get("file") instanceof byte[]))
            return obj("status", false, "statusMsg", "failure", "msg", "file is required.");
        String fn = String.valueOf(parts.get("file.filename")), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
        String name = (parts.get("function") + "_" + parts.get("regNo") + "_" + parts.get("type") + "_" + ++seq).replaceAll("[^A-Za-z0-9_-]", "_") + ext;
        // Photos are written only to the local uploads folder, and this server itself serves them
        // back under /uploads/. The returned URL points at UPLOAD_URL.
        Files.write(new File(dir, "uploads/" + name).toPath(), (byte[]) parts.get("file"));
        String url = UPLOAD_URL + name;
        add("imageUpload", obj("function", parts.get("function"), "regNo", parts.get("regNo"), "type", parts.get("type"), "file", fn,
                "size", ((byte[]) parts.get("file")).length, "url", url));
        JsonObject mc = meterChange(String.valueOf(parts.get("regNo")));
        if (mc != null && "METER_CHANGE".equals(parts.get("function"))) mc.addProperty(String.valueOf(parts.get("type")), url);
        return obj("status", true, "statusMsg", "success", "refId", parts.get("regNo"), "msg", url);
    }

    // ---------------------------------------------------------------- meter change

    JsonObject meterChange(String ref) {
        for (JsonElement e : records.getOrDefault("createMeterChange", new JsonArray()))
            if (ref.equals(str(e.getAsJsonObject(), "infinite_ref_id"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject createMeterChange(JsonObject b) {
        if (blank(str(b, "accountNo"))) return obj("status", false, "statusMsg", "failure", "msg", "accountNo is required.");
        for (JsonElement e : records.getOrDefault("createMeterChange", new JsonArray()))
            if (str(b, "mobRefId") != null && str(b, "mobRefId").equals(str(e.getAsJsonObject(), "mobRefId")))
                return obj("status", true, "statusMsg", "success", "refId", str(e.getAsJsonObject(), "infinite_ref_id"), "msg", "Already received.");
        int n = records.getOrDefault("createMeterChange", new JsonArray()).size() + 1;
        String ref = String.valueOf(700000 + n);
        b.addProperty("meter_change_id", n);
        b.addProperty("infinite_ref_id", ref);
        b.addProperty("approval_status", "P");
        add("createMeterChange", b);
        return obj("status", true, "statusMsg", "success", "refId", ref, "msg", "Meter change request " + ref + " saved.");
    }

    /** Filters as Fragment_MeterApproval queries: approval_status letters, sdoCode, userId(s), accNo, fromDate/toDate (y-M-d). */
    JsonObject meterChanges(Req r) {
        JsonArray out = new JsonArray();
        Long from = date(r.q("fromDate"), false), to = date(r.q("toDate"), true);
        for (JsonElement e : records.getOrDefault("createMeterChange", new JsonArray())) {
            JsonObject m = e.getAsJsonObject();
            boolean ok = (r.q("approval_status") == null || r.q("approval_status").contains(str(m, "approval_status")))
                    && any(r.q("sdoCode"), str(m, "sdoCode")) && any(r.q("accNo"), str(m, "accountNo")) && inRange(m, "activity_datetime", from, to);
            for (String id : r.q.getOrDefault("userId", List.of())) ok &= any(id, str(m, "user_id"));
            if (!ok) continue;
            JsonObject o = m.deepCopy();
            o.addProperty("activity_datetime", time(m, "activity_datetime"));
            out.add(o);
        }
        return obj("status", true, "message", out.size() + " request(s)", "meterChanges", out);
    }

    JsonObject approve(JsonObject b, JsonObject u) {
        String ref = str(b, "infinite_ref_id"), s = str(b, "approval_status"), role = str(u, "role");
        JsonObject mc = ref == null ? null : meterChange(ref);
        String error = role.matches("(?i)CSC_VLE|JE DISTRIBUTION|MA_USER") ? "Not authorised to approve." : mc == null ? "No request " + ref + "."
                : !"P".equals(str(mc, "approval_status")) ? "Request " + ref + " is already decided." : !"A".equals(s) && !"R".equals(s)
                ? "Invalid approval status " + s + "." : null;
        if (error != null) return obj("status", false, "statusMsg", "failure", "msg", error);
        mc.addProperty("approval_status", s);
        for (String k : new String[]{"approver_comment", "approver_user_id", "approver_device_id"}) mc.addProperty(k, str(b, k));
        if (!blank(str(b, "approver_old_meter_unit"))) mc.addProperty("oldUnit", str(b, "approver_old_meter_unit"));
        if ("A".equals(s)) { // apply the change to the consumer's meter
            JsonObject c = consumers.get(str(mc, "accountNo"));
            if (c != null) {
                c.addProperty("serialNo", str(mc, "newMeterNo"));
                c.addProperty("meterMake", str(mc, "meterMake"));
            }
            mc.addProperty("fgResponse", obj("Status", c == null ? "FAILED" : "SUCCESS", "Remarks", c == null ? "Account " + str(mc, "accountNo")
                    + " not found" : "Meter " + str(mc, "newMeterNo") + " set on account " + str(mc, "accountNo")).toString());
        }
        add("meterChangeApproval", b);
        return obj("status", true, "statusMsg", "success", "refId", ref, "msg", "Request " + ref + (s.equals("A") ? " accepted." : " rejected."));
    }

    // ---------------------------------------------------------------- reports

    /** Records of one endpoint matching the query's userId, sdo, division (ALL = any) and from/to dates. */
    List<JsonObject> matching(String kind, Req r) {
        List<JsonObject> out = new ArrayList<>();
        Long from = date(r.q("from"), false), to = date(r.q("to"), true);
        for (JsonElement e : records.getOrDefault(kind, new JsonArray())) {
            JsonObject o = e.getAsJsonObject();
            if (any(r.q("userId"), str(o, "userId")) && any(r.q("sdo"), str(o, "sdo")) && any(r.q("division"), str(o, "division"))
                    && inRange(o, "creationTime", from, to)) out.add(o);
        }
        return out;
    }

    String[] act(String activity) {
        for (String[] a : ACTS) if (a[0].equals(activity)) return a;
        return null;
    }

    JsonObject dashboard(Req r) {
        JsonObject d = new JsonObject();
        for (String[] a : ACTS) d.addProperty(a[3], matching(a[1], r).size());
        return obj("status", true, "message", "", "dashboard", d);
    }

    JsonObject userReport(Req r) {
        String[] a = act(r.q("activity"));
        if (a == null) return obj("status", false, "message", "Unknown activity " + r.q("activity"), "userReports", new JsonArray());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject o : matching(a[1], r)) counts.merge(String.valueOf(str(o, "userId")), 1, Integer::sum);
        JsonArray out = new JsonArray();
        counts.forEach((k, v) -> out.add(obj("userId", k, "count", v)));
        return obj("status", true, "message", "", "userReports", out);
    }

    /** The columns of the records' tables that getfameactivitys serves: a field a record came without is null there. */
    static final String[] COLUMNS = ("discom consumerAccNumber substation gisPoleNo name address town bookNumber totalOutStanding "
            + "lastPayAmount lastPayDate mobileNumber scNo supplyType load discSlipNumber discDate discStatus meterStatus meterReading "
            + "sitePhoto gpsCoordination remarks userId sdo division creationTime deviceId accountNo arrearAmtPaid onlineTransNo staffName "
            + "counterReceiptNo reconnectionDate reconnectionProcessingFee reconnectionRemarks staffMobileNumber consumerNumber "
            + "presentElectricityUse firDate firNumber currentReading policeStationName directSupply userName relationship raidReportNo "
            + "raidDate irregularities caseType description consumerName compounding fatherHusbandName landlineNumber landMark "
            + "aadhaarNumber raidReportNumber serviceConnectionNo installDate serialNumber meterMake initialReading digitsInMeter meterType "
            + "voltage ctr meterMf meterMformNo mFormImg replacementDate status intialReading paperSealNo meterMFormNo bodySealNo oldMeterNo "
            + "oldMeterImg checkingDate checkReading labNumber isMeterNoCorrect meterNo reading inspectionDate meterPerformance imageUrl "
            + "subStation mobile addressProofNo addressDetails addressProofDoc idProofDoc idProofNo addressProofImg idProofImg").split(" ");

    JsonObject activities(Req r) {
        String[] a = act(r.q("activity"));
        if (a == null) return obj("status", false, "message", "Unknown activity " + r.q("activity"));
        JsonArray rows = new JsonArray();
        for (JsonObject o : matching(a[1], r)) {
            JsonObject row = o.deepCopy();
            for (String c : COLUMNS) if (!row.has(c)) row.add(c, com.google.gson.JsonNull.INSTANCE);
            rows.add(row);
        }
        return obj("status", true, "message", "", a[2], rows);
    }

    static boolean any(String want, String have) {
        return blank(want) || want.equalsIgnoreCase("ALL") || want.equalsIgnoreCase(have);
    }

    static long time(JsonObject o, String k) {
        try {
            return o.get(k).getAsLong();
        } catch (Exception e) {
            return -1;
        }
    }

    static boolean inRange(JsonObject o, String k, Long from, Long to) {
        long t = time(o, k);
        return (from == null || t >= from) && (to == null || t <= to);
    }

    /** A query date; decoded once more (the app encodes "to" twice). A date without time covers the whole day. */
    static Long date(String s, boolean end) {
        if (blank(s) || s.equalsIgnoreCase("ALL")) return null;
        s = dec(s).trim();
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-M-d", "d-M-yyyy"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                long t = df.parse(s).getTime();
                return f.contains("H") || !end ? t : t + 86399999L;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- substation notices, complaints, SMS gateway

    JsonObject substation(String id) {
        for (JsonElement e : seed.getAsJsonArray("substations")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "id").equals(id))
                return obj("status", true, "discomCode", str(s, "discom"), "substation", str(s, "name"), "phoneNo", str(s, "phoneNo"), "feeders", s.get("feeders"));
        }
        return obj("status", false, "message", "No substation " + id);
    }

    /** Notice "<discom> <work> <feederId> <hours> <HHmm> <ddMM>": sent to the consumers of that feeder. */
    JsonObject notice(JsonObject b) {
        String[] t = String.valueOf(str(b, "msg")).trim().split("\\s+");
        String feederId = t.length >= 6 ? t[t.length - 4] : null, feeder = null;
        for (JsonElement s : seed.getAsJsonArray("substations"))
            for (JsonElement f : s.getAsJsonObject().getAsJsonArray("feeders"))
                if (str(f.getAsJsonObject(), "feederId").equals(feederId)) feeder = str(f.getAsJsonObject(), "feeder");
        if (feeder == null) return obj("status", false, "statusMsg", "failure", "msg", "Unknown feeder " + feederId + ".");
        int n = 0;
        for (JsonObject c : consumers.values()) if (feederId.equals(str(c, "feeder"))) n++;
        // No message reaches any consumer. The notice is only counted against the feeder's
        // generated consumers and appended to sent, which GET /stub/sent returns.
        sent.add(obj("channel", "notice", "to", str(b, "mobile"), "keyword", str(b, "keyword"), "msg", str(b, "msg"), "consumers", n));
        return obj("status", true, "statusMsg", "success", "msg", "Notice for feeder " + feeder + " sent to " + n + " consumers.");
    }

    JsonArray complaints(String je) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(je).equals(str(c, "je")) && !"RESOLVED".equals(str(c, "state"))) out.add(c);
        }
        return out;
    }

    /** SMS gateway: msg "<type> <complaintNo> <DDMM>" from the JE's number sets that complaint's state. */
    String gateway(Req r) {
        String[] t = String.valueOf(r.q("msg")).trim().split("\\s+");
        String no = t.length >= 3 ? t[t.length - 2] : null, reply = "Complaint " + no + " not found for " + r.q("msisdn") + ".";
        for (JsonElement e : seed.getAsJsonArray("complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "COMPLAINT_NO").equals(no) && str(c, "je").equals(r.q("msisdn"))) {
                c.addProperty("state", r.q("keyword"));
                c.addProperty("stateDate", t[t.length - 1]);
                reply = "Complaint " + no + " marked " + r.q("keyword") + " (" + t[t.length - 1] + ").";
            }
        }
        // No SMS goes out from here. The reply is only returned as the response body and kept in
        // sent, and the complaint's new state lives only in the in-memory seed.
        sent.add(obj("channel", "sms", "to", r.q("msisdn"), "keyword", r.q("keyword"), "msg", r.q("msg"), "reply", reply));
        return reply;
    }

    // ---------------------------------------------------------------- store

    void add(String kind, JsonObject o) {
        records.computeIfAbsent(kind, k -> new JsonArray()).add(o);
        try (FileWriter w = new FileWriter(new File(dir, "records.jsonl"), true)) {
            w.write(GSON.toJson(obj("kind", kind, "record", o)) + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void log(String s) {
        System.out.println(new SimpleDateFormat("HH:mm:ss").format(new java.util.Date()) + " " + s);
    }
}
