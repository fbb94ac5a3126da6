// Replacement backend (test/dev stand-in for the app's server): login, codes, passwords, captcha, server time.
package server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static server.Req.s;

public class LoginArea implements StubServer.Area {
    static final String SALT = "PASSWORD_SALT_PLACEHOLDER";
    private final Random rnd = new Random();

    public void register(StubServer s) {
        s.on("/sys/getSysDate", r -> System.currentTimeMillis());
        // a hospital setting by its code, e.g. docNewFlagTime (days a document shows as new)
        s.on("/sys/getTextByCode", r -> s(r.db.get("hospital", r.need("hospitalId")), r.need("code")));
        s.on("/hospital/verification", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("hospitalCode", s(hospital(r, null), "hospitalCode"));
            return o;
        });
        s.on("/user/getPwdRegular", r -> hospital(r, null).get("pwdRegular"));
        s.on("/user/authLogin", r -> {
            String acct = r.need("username");
            captcha(r, acct);
            JsonObject u = user(r, acct);
            String ts = param(r, "timeStamp"), sign = param(r, "sign");
            if (u == null || !md5(acct + "#" + s(u, "pwd") + "#" + ts).equalsIgnoreCase(sign)) wrong(r, acct);
            return session(r, u);
        });
        s.on("/user/loginNo", r -> passwordLogin(r, r.need("phone"), r.str("ppd"), true));
        s.on("/user/login", r -> passwordLogin(r, r.need("phone"), r.str("password"), false));
        s.on("/user/login2", r -> {
            JsonObject u = user(r, r.need("phone"));
            if (u == null) throw new Req.Fail(1, "该账号不存在");
            smsCode(r, true);
            return session(r, u);
        });
        s.on("/userverify/send", r -> sendCode(r, "1".equals(r.str("isLogin"))));
        s.on("/userverify/sendRole", r -> sendCode(r, true));
        s.on("/userverify/check", r -> smsCode(r, false));
        s.on("/user/register", r -> {
            String phone = r.need("phone");
            if (user(r, phone) != null) throw new Req.Fail(1, "该手机号已注册");
            smsCode(r, true);
            JsonObject u = new JsonObject();
            u.addProperty("phone", phone);
            u.addProperty("userName", phone);
            u.addProperty("nickname", phone);
            u.addProperty("role", "1");
            u.addProperty("hasTaskPower", "0");
            u.addProperty("hospitalId", s(hospital(r, null), "id"));
            u.addProperty("pwd", hash(r.need("password")));
            r.db.add("user", u);
            return null;
        });
        s.on("/user/resetPassByCode", r -> {
            JsonObject u = user(r, r.need("phone"));
            if (u == null) throw new Req.Fail(1, "该账号不存在");
            String pw = r.str("ppd").isEmpty() ? md5(r.need("password")) : r.str("ppd");
            smsCode(r, true);
            u.addProperty("pwd", sha256(pw.toLowerCase() + SALT));
            return null;
        });
        s.on("/user/rePassword", r -> {
            JsonObject u = r.db.get("user", r.need("id"));
            if (u == null || !sha256(r.str("ypassword").toLowerCase() + SALT).equals(s(u, "pwd")))
                throw new Req.Fail(1, "原密码错误");
            u.addProperty("pwd", sha256(r.need("newPassword").toLowerCase() + SALT));
            return null;
        });
        s.on("/getKaptchaImage", r -> {
            String code = Integer.toString(1000 + rnd.nextInt(9000));
            r.db.captcha.put(r.str("macId"), code);
            r.raw("image/png", png(code));
            return null;
        });
    }

    static JsonObject hospital(Req r, JsonObject u) {
        JsonObject h = r.db.get("hospital", u != null ? s(u, "hospitalId") : r.str("hospitalId"));
        if (h == null && r.db.get("user", r.str("userId")) != null) h = r.db.get("hospital", s(r.db.get("user", r.str("userId")), "hospitalId"));
        if (h == null && !r.db.all("hospital").isEmpty()) h = r.db.all("hospital").get(0);
        if (h == null) throw new Req.Fail(1, "医院不存在");
        return h;
    }

    static JsonObject user(Req r, String acct) {
        for (JsonObject u : r.db.all("user"))
            if (acct.equals(s(u, "phone")) || acct.equals(s(u, "userName"))) return u;
        return null;
    }

    private static String param(Req r, String k) {
        String v = r.str(k);
        return v.isEmpty() && r.headers.getFirst(k) != null ? r.headers.getFirst(k).trim() : v;
    }

    private Object passwordLogin(Req r, String acct, String pw, boolean withCaptcha) {
        if (withCaptcha) captcha(r, acct);
        JsonObject u = user(r, acct);
        if (u == null || !hash(pw).equals(s(u, "pwd"))) wrong(r, acct);
        return session(r, u);
    }

    private void captcha(Req r, String acct) {
        String code = r.str("code");
        if (!code.isEmpty()) {
            String want = r.db.captcha.remove(r.str("macId"));
            if (want == null || !want.equalsIgnoreCase(code)) throw new Req.Fail(1, "验证码输入错误");
        } else if (r.db.fails.getOrDefault(acct, 0) >= 3) throw new Req.Fail(1, "请输入验证码");
    }

    private static void wrong(Req r, String acct) {
        r.db.fails.put(acct, r.db.fails.getOrDefault(acct, 0) + 1);
        throw new Req.Fail(1, "用户名或密码错误");
    }

    private static JsonObject session(Req r, JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        for (java.util.Iterator<Map.Entry<String, String>> it = r.db.tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(s(u, "id"))) {
                r.db.replaced.put(e.getKey(), e.getValue());
                it.remove();
            }
        }
        r.db.tokens.put(t, s(u, "id"));
        r.db.fails.remove(s(u, "phone"));
        r.db.fails.remove(s(u, "userName"));
        r.top.addProperty("e_msg", t);
        JsonObject o = new JsonObject();
        o.addProperty("token", t);
        o.add("user", r.userView(u));
        o.addProperty("hasTaskPower", s(u, "hasTaskPower").isEmpty() ? "0" : s(u, "hasTaskPower"));
        o.addProperty("isNorm", s(u, "isNorm").isEmpty() ? "0" : s(u, "isNorm"));
        o.add("pwdRegular", hospital(r, u).get("pwdRegular"));
        return o;
    }

    private Object sendCode(Req r, boolean mustExist) {
        String phone = r.need("phone");
        if (mustExist && user(r, phone) == null) throw new Req.Fail(1, "该账号不存在");
        String code = Integer.toString(100000 + rnd.nextInt(900000));
        r.db.sms.put(phone, code);
        System.out.println("[stub] sms to " + phone + ": " + code);
        return null;
    }

    private static Object smsCode(Req r, boolean use) {
        String phone = r.need("phone"), code = r.str("code");
        if (code.isEmpty() || !code.equals(r.db.sms.get(phone))) throw new Req.Fail(1, "验证码错误");
        if (use) r.db.sms.remove(phone);
        return null;
    }

    static String hash(String plain) {
        return sha256(md5(plain) + SALT);
    }

    static String md5(String s) {
        return digest("MD5", s, 32);
    }

    static String sha256(String s) {
        return digest("SHA-256", s, 64);
    }

    private static String digest(String alg, String s, int len) {
        try {
            String h = new BigInteger(1, MessageDigest.getInstance(alg).digest(s.getBytes("UTF-8"))).toString(16);
            while (h.length() < len) h = "0" + h;
            return h;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] png(String code) throws java.io.IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.drawLine(rnd.nextInt(100), rnd.nextInt(40), rnd.nextInt(100), rnd.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 30 + rnd.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }
}
