package dalbezo;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStore;
import java.util.Base64;

/**
 * Writes the private key of one key store entry to a file as unencrypted PKCS#8 PEM, which Build
 * Pfx reads with "OpenSSL pkcs8 -inform PEM -nocrypt". Arguments: store path, alias, store
 * password, output path, store type. The key password is the store password, as DalbeZo1 always
 * makes it. A wrong password or a missing store is thrown on, and then no file is written.
 */
public class ExportPriv {

    public static void main(String[] args) throws Exception {
        char[] pass = args[2].toCharArray();
        KeyStore ks = KeyStore.getInstance(args[4]);
        try (FileInputStream in = new FileInputStream(args[0])) {
            ks.load(in, pass);
        }
        Key key = ks.getKey(args[1], pass);
        // Base64 in lines of 64 characters between the PEM armour lines
        String pem = "-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(key.getEncoded())
                + "\n-----END PRIVATE KEY-----\n";
        Files.write(Paths.get(args[3]), pem.getBytes(StandardCharsets.US_ASCII));
    }
}
