package dalbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;

import org.junit.Test;

public class ExportPrivTest {

    // a key store made by the JDK's keytool, as Set Key Store makes it
    private static File store(String type) throws Exception {
        File store = new File("ep" + type + ".keystore");
        store.delete();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "me", "-keyalg", "RSA", "-dname", "CN=Test", "-storetype", type,
                "-keystore", store.getPath(), "-storepass", "secret1", "-keypass", "secret1").start();
        assertEquals(0, p.waitFor());
        return store;
    }

    @Test
    public void writesTheStoresKeyAsPkcs8Pem() throws Exception {
        for (String type : new String[]{"JKS", "PKCS12"}) {
            File out = new File("ep" + type + ".key");
            ExportPriv.main(new String[]{store(type).getPath(), "me", "secret1", out.getPath(), type});
            String pem = new String(Files.readAllBytes(out.toPath()), "US-ASCII");
            assertTrue(pem.startsWith("-----BEGIN PRIVATE KEY-----\n"));
            assertTrue(pem.endsWith("\n-----END PRIVATE KEY-----\n"));
            KeyStore ks = KeyStore.getInstance(type);
            try (FileInputStream in = new FileInputStream("ep" + type + ".keystore")) {
                ks.load(in, "secret1".toCharArray());
            }
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            assertArrayEquals(ks.getKey("me", "secret1".toCharArray()).getEncoded(), der);
        }
    }

    @Test
    public void wrongPasswordOrMissingStoreIsThrownWithoutFile() throws Exception {
        String store = store("JKS").getPath();
        File out = new File("epWrong.key");
        out.delete();
        assertThrows(IOException.class, () -> ExportPriv.main(new String[]{store, "me", "wrong", out.getPath(), "JKS"}));
        assertThrows(IOException.class, () -> ExportPriv.main(new String[]{"missing.keystore", "me", "secret1", out.getPath(), "JKS"}));
        assertFalse(out.exists());
    }
}
