package dalbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real window under a display (Xvfb on a machine without one), with keytool and OpenSSL
 * from stubs/bin and the working folder target/work, as pom.xml sets them.
 */
public class DalbeZo1Test {

    private static Integer exitStatus;
    private DalbeZo1 frame;

    @Before
    public void show() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new DalbeZo1();
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        System.setSecurityManager(null);
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    // from here to the end of the test, System.exit is recorded and refused
    private static void catchExit() {
        exitStatus = null;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        Field field = DalbeZo1.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(frame);
    }

    // focuses the field, types the text and presses Enter, as a user does
    private void type(String name, String text) throws Exception {
        JTextField field = get(name);
        SwingUtilities.invokeAndWait(() -> field.requestFocusInWindow());
        for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != field; i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            field.postActionEvent();
        });
    }

    private void click(String name) throws Exception {
        JButton button = get(name);
        SwingUtilities.invokeAndWait(button::doClick);
    }

    // waits until the file that a launched keytool or OpenSSL writes holds the text
    private static File waitFor(String name, String text) throws Exception {
        File file = new File(name);
        for (int i = 0; i < 300 && !(file.exists() && new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains(text)); i++) {
            Thread.sleep(100);
        }
        assertTrue(name + " written", file.exists());
        return file;
    }

    private static File fresh(String name) {
        File file = new File(name);
        file.delete();
        return file;
    }

    // Set Key Store, typing the fields in the order that Enter moves the focus; the key algorithm,
    // key size, signature algorithm and validity are typed only when given
    private KeyStore setKeyStore(String name, String storeType, String... keyParameters) throws Exception {
        fresh(name + ".keystore");
        type("jTextField1", name);
        type("jTextField2", "secret1");
        type("jTextField3", "me");
        if (storeType != null) {
            JComboBox<?> combo = get("jComboBox1");
            SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(storeType));
        }
        if (keyParameters.length == 4) {
            type("jTextField15", keyParameters[0]);
            type("jTextField16", keyParameters[1]);
            type("jTextField17", keyParameters[2]);
        }
        type("jTextField6", "Ann");
        type("jTextField7", "Dev");
        type("jTextField8", "Org");
        type("jTextField9", "Town");
        type("jTextField10", "State");
        type("jTextField11", "SK");
        if (keyParameters.length == 4) {
            type("jTextField13", keyParameters[3]);
        }
        click("jButton3");
        return load(waitFor(name + ".keystore", ""), "secret1");
    }

    // loads a key store once the program that writes it has finished
    private static KeyStore load(File file, String password) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return KeyStore.getInstance(file, password.toCharArray());
            } catch (Exception ex) {
                if (i == 100) {
                    throw ex;
                }
                Thread.sleep(100);
            }
        }
    }

    // opens the shared chooser with the button and approves the file, or cancels with null
    private void choose(String button, File file) throws Exception {
        JButton b = get(button);
        JFileChooser chooser = get("jFileChooser1");
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 100 && !chooser.isShowing(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            if (file == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(file.getAbsoluteFile());
                chooser.approveSelection();
            }
        });
    }

    @Test
    public void frameBuildsWithItsPanelsAndImage() throws Exception {
        assertEquals("Dysprosium: Sample Maker's 'Codes For Us' Encryption Suite", frame.getTitle());
        assertTrue(((JLabel) get("jLabel5")).getIcon().getIconWidth() > 0);
        for (String name : new String[]{"jPanel1", "jPanel3", "jPanel4", "jPanel8"}) {
            assertTrue(name, ((Component) get(name)).isShowing());
        }
    }

    @Test
    public void setKeyStoreWithDefaults() throws Exception {
        KeyStore ks = setKeyStore("defaults", null);
        X509Certificate cert = (X509Certificate) ks.getCertificate("me");
        assertEquals("JKS", ks.getType());
        assertEquals("CN=Ann,OU=Dev,O=Org,L=Town,ST=State,C=SK", cert.getSubjectX500Principal().getName());
        assertEquals(2048, ((RSAPublicKey) cert.getPublicKey()).getModulus().bitLength());
        assertEquals("SHA256withRSA", cert.getSigAlgName());
        assertEquals(180L * 86400000, cert.getNotAfter().getTime() - cert.getNotBefore().getTime());
    }

    @Test
    public void setKeyStoreWithConfirmedParameters() throws Exception {
        KeyStore ks = setKeyStore("chosen", "PKCS12", "RSA", "2048", "SHA256withRSA", "30");
        X509Certificate cert = (X509Certificate) ks.getCertificate("me");
        assertEquals("PKCS12", ks.getType());
        assertEquals(2048, ((RSAPublicKey) cert.getPublicKey()).getModulus().bitLength());
        assertEquals("SHA256withRSA", cert.getSigAlgName());
        assertEquals(30L * 86400000, cert.getNotAfter().getTime() - cert.getNotBefore().getTime());
    }

    @Test
    public void exportPublicKeyWritesPemCertificate() throws Exception {
        KeyStore ks = setKeyStore("pubstore", null);
        fresh("pubalice.cer");
        type("jTextField5", "alice");
        click("jButton4");
        File cer = waitFor("pubalice.cer", "-----END CERTIFICATE-----");
        assertTrue(new String(Files.readAllBytes(cer.toPath()), "US-ASCII").startsWith("-----BEGIN CERTIFICATE-----"));
        try (FileInputStream in = new FileInputStream(cer)) {
            assertEquals(ks.getCertificate("me"), CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
    }

    @Test
    public void createPrivateKeyAndWrongPasswordWarning() throws Exception {
        KeyStore ks = setKeyStore("pristore", null);
        File key = fresh("pribob.key");
        type("jTextField12", "bob");
        click("jButton5");
        String pem = new String(Files.readAllBytes(key.toPath()), "US-ASCII").replaceAll("-----[A-Z ]+-----", "");
        assertEquals(Base64.getEncoder().encodeToString(ks.getKey("me", "secret1".toCharArray()).getEncoded()),
                pem.replaceAll("\\s", ""));

        key.delete();
        catchExit();
        type("jTextField2", "wrong");
        JButton button = get("jButton5");
        SwingUtilities.invokeLater(button::doClick);
        ConWarn warn = null;
        for (int i = 0; i < 100 && warn == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof ConWarn && w.isShowing()) {
                    warn = (ConWarn) w;
                }
            }
        }
        assertEquals("Sorry 2, bloh, bloh!", warn.jTextField1.getText());
        assertEquals("Exit", warn.jButton1.getText());
        assertEquals("Keystore was tampered with, or password was incorrect", find(warn, JTextArea.class).getText());
        assertFalse(key.exists());
        // a user's click on Exit finds the dialog focused
        for (int i = 0; i < 100 && !warn.isFocused(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(warn.jButton1::doClick);
        // the click handler that showed the dialog runs on to its focus check before this
        SwingUtilities.invokeAndWait(() -> {
        });
        assertFalse(warn.isShowing());
        assertEquals(Integer.valueOf(1), exitStatus);
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void buildPfxJoinsChosenKeyAndCertificate() throws Exception {
        KeyStore ks = setKeyStore("pfxstore", null);
        type("jTextField5", "pfx");
        click("jButton4");
        File cer = waitFor("pubpfx.cer", "-----END CERTIFICATE-----");
        type("jTextField12", "pfx");
        click("jButton5");
        fresh("tmp_Pkcs8.key");
        File pfx = fresh("ZZ_Your_PFX.pfx");
        choose("jButton6", new File("pripfx.key"));
        choose("jButton7", cer);
        type("jTextField14", "pfxpass");
        click("jButton8");
        KeyStore p12 = load(waitFor(pfx.getName(), ""), "pfxpass");
        String alias = p12.aliases().nextElement();
        assertEquals(ks.getCertificate("me"), p12.getCertificate(alias));
        assertEquals(ks.getKey("me", "secret1".toCharArray()), p12.getKey(alias, "pfxpass".toCharArray()));
    }

    @Test
    public void cancelledChooserDisablesPublicFileAndBuildPfx() throws Exception {
        JButton publicFile = get("jButton7");
        JButton buildPfx = get("jButton8");
        choose("jButton6", null);
        assertFalse(publicFile.isEnabled() || buildPfx.isEnabled());
        choose("jButton6", new File("any.key"));
        assertTrue(publicFile.isEnabled() && buildPfx.isEnabled());
    }

    @Test
    public void linkLabelStartsTheSiteThroughCmd() throws Exception {
        fresh("opened-urls.txt");
        JLabel link = get("jLabel4");
        SwingUtilities.invokeAndWait(() -> link.dispatchEvent(
                new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        waitFor("opened-urls.txt", "http://www.author-site.example/Documents/Downloads.html\n");
    }

    @Test
    public void exitAndWindowCloseEndWithStatusZero() throws Exception {
        JButton exit = get("jButton2");
        for (Runnable action : new Runnable[]{exit::doClick,
            () -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))}) {
            catchExit();
            try {
                SwingUtilities.invokeAndWait(action);
            } catch (InvocationTargetException refused) {
            }
            assertEquals(Integer.valueOf(0), exitStatus);
        }
    }
}
