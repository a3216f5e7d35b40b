/*
 * Builds a Swing window that gathers key store settings, key parameters and distinguished-name
 * parts, then runs the JDK keytool and the OpenSSL command line as separate processes. Together
 * these create a key pair entry in a key store, export its certificate as PEM text, and join a
 * chosen key file and certificate file into a PKCS#12 file; private key export is handed to
 * ExportPriv. Enter in a text field copies its value into a field of this class, greys the box and
 * moves focus along a fixed chain, while the action buttons read most values straight from the
 * boxes again. Flags record which key parameters the user touched, and untouched ones keep the
 * defaults set in the constructor. The PKCS#12 step runs on a background thread using this object
 * as its Runnable, and errors are shown through a ConWarn dialog.
 */
package dalbezo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Implementing Runnable lets the Build Pfx button start a thread whose body is this same frame, so
 * the thread reads the file names and password stored in this object's fields.
 */
public class DalbeZo1 extends JFrame implements Runnable {

    /**
     * Sets the parameter defaults again before building the window; because valid and kiStoType
     * are static, this also drops any values a previous instance left in them.
     */
    public DalbeZo1() {
        // keytool reads -validity as a number of days, so 180 gives a certificate valid for 180
        // days unless the Validity box is confirmed with another number.
        valid = 180;
        kiStoType = "JKS";
        kiAlg = "RSA";
        kiSize = 2048;
        siAlg = "SHA256withRSA";
        // No listener is attached until initComponents runs, so no handler can fire while the
        // defaults above are being set.
        initComponents();
    }

    // Nastavime sa startu komponenty
    private void initComponents() {
        // Every component is created first, because the listener and layout code below refers to
        // these fields and would fail on a null reference.
        jFileChooser1 = new JFileChooser();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        jLabel6 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jTextField15 = new JTextField();
        jTextField16 = new JTextField();
        jTextField17 = new JTextField();
        jLabel2 = new JLabel();
        jTextField6 = new JTextField();
        jTextField7 = new JTextField();
        jTextField8 = new JTextField();
        jTextField9 = new JTextField();
        jTextField10 = new JTextField();
        jTextField11 = new JTextField();
        jTextField13 = new JTextField();
        jButton3 = new JButton();
        jLabel3 = new JLabel();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel4 = new JPanel();
        jPanel6 = new JPanel();
        jTextField5 = new JTextField();
        jButton4 = new JButton();
        jPanel7 = new JPanel();
        jButton5 = new JButton();
        jTextField12 = new JTextField();
        jButton2 = new JButton();
        jPanel8 = new JPanel();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jTextField14 = new JTextField();
        jButton8 = new JButton();

        // One chooser serves both the Get Private File and Get Public File buttons; the pfxFlag
        // fields tell its listener which of the two files the selection belongs to.
        jFileChooser1.setDialogTitle("Dysprosium: Sample Maker's 'Codes For Us' Encryption Suite");
        // JFileChooser fires an action event when the user approves or cancels a selection, and
        // jFileChooser1ActionPerformed uses the event's command to tell the two apart.
        jFileChooser1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFileChooser1ActionPerformed(evt);
            }
        });

        // Closing the window ends the whole JVM, which also stops a Build Pfx thread that is still
        // waiting.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Dysprosium: Sample Maker's 'Codes For Us' Encryption Suite");

        // The same light blue etched border marks the four outer panels; the inner sub-panels use
        // the plain etched border.
        jPanel1.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));

        jLabel1.setText("Key Store Parameters");
        jLabel1.setBorder(BorderFactory.createEtchedBorder());

        // The text is a prompt, not a value; a mouse click clears it, but Set Key Store reads the
        // box as it is, so an untouched box passes the prompt text on as the store name.
        jTextField1.setText("key store name");
        // This box is cleared by a click, while the password, alias and name boxes below are
        // cleared whenever they gain focus.
        jTextField1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField1MouseClicked(evt);
            }
        });

        jTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        // When Enter in the store name box moves focus here, the focus handler wipes this box, so
        // the password must be typed after that jump.
        jTextField2.setText("key store password");
        jTextField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });
        // Any focus gain clears the box, including tabbing back into it, so returning to fix one
        // character erases the whole password.
        jTextField2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField2FocusGained(evt);
            }
        });

        // The alias names the key entry in the store; Set Key Store and Export Public Key both
        // read it from this box, so they must see the same text.
        jTextField3.setText("alias");
        jTextField3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField3ActionPerformed(evt);
            }
        });
        jTextField3.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField3FocusGained(evt);
            }
        });

        // The key password box cannot be edited; the handlers copy the store password into keyPa,
        // so the key entry always gets the store password.
        jTextField4.setEditable(false);
        jTextField4.setText("key pass");
        jTextField4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField4ActionPerformed(evt);
            }
        });
        jTextField4.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField4FocusGained(evt);
            }
        });

        jLabel6.setText("Key Parameters");
        jLabel6.setBorder(BorderFactory.createEtchedBorder());

        // Index 0 is a prompt rather than a store type, so each handler that reads this box checks
        // for an index above 0 before taking the selection.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"Key Store Type", "JKS", "JCEKS", "PKCS12", "PKCS11"}));
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        // A click here empties the box and turns it white again, undoing the grey that Enter
        // leaves as a done marker.
        jTextField15.setText("enter key algorithm");
        jTextField15.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField15MouseClicked(evt);
            }
        });
        jTextField15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField15ActionPerformed(evt);
            }
        });

        // The Enter handler parses this text with Integer.parseInt, so text that is not a whole
        // number throws inside that handler rather than in the guarded code of Set Key Store.
        jTextField16.setText("enter key size");
        jTextField16.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField16MouseClicked(evt);
            }
        });
        jTextField16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField16ActionPerformed(evt);
            }
        });

        // The text becomes keytool's -sigalg value, so it must name a signature algorithm that
        // matches the key algorithm, such as SHA256withRSA with RSA.
        jTextField17.setText("enter signature algorithm");
        jTextField17.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField17MouseClicked(evt);
            }
        });
        jTextField17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField17ActionPerformed(evt);
            }
        });

        // The six boxes below hold the parts that Set Key Store joins into the -dname string
        // passed to keytool.
        jLabel2.setText("Distinguished Names");
        jLabel2.setBorder(BorderFactory.createEtchedBorder());

        // Enter here starts a chain that moves focus through unit, organization, city, state,
        // country and validity, and ends on the Set Key Store button.
        jTextField6.setText("common name");
        jTextField6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField6ActionPerformed(evt);
            }
        });
        jTextField6.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField6FocusGained(evt);
            }
        });

        // Like the other name boxes, this one is cleared on focus gain, so the prompt text never
        // reaches the name if the user tabs in and types.
        jTextField7.setText("organization unit");
        jTextField7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField7ActionPerformed(evt);
            }
        });
        jTextField7.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField7FocusGained(evt);
            }
        });

        jTextField8.setText("organization");
        jTextField8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField8ActionPerformed(evt);
            }
        });
        jTextField8.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField8FocusGained(evt);
            }
        });

        // The city value becomes the L= part of the distinguished name.
        jTextField9.setText("city");
        jTextField9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField9ActionPerformed(evt);
            }
        });
        jTextField9.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField9FocusGained(evt);
            }
        });

        // The state value becomes the S= part of the distinguished name.
        jTextField10.setText("state");
        jTextField10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField10ActionPerformed(evt);
            }
        });
        jTextField10.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField10FocusGained(evt);
            }
        });

        // The country value becomes the C= part; the caption jLabel3 beside it asks for a
        // two-letter code, but the code does not check the length.
        jTextField11.setText("country");
        jTextField11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField11ActionPerformed(evt);
            }
        });
        jTextField11.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField11FocusGained(evt);
            }
        });

        // The number typed here replaces the default of 180 days once valFlag is set by Enter.
        jTextField13.setText("Validity");
        jTextField13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField13ActionPerformed(evt);
            }
        });
        jTextField13.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextField13FocusGained(evt);
            }
        });

        // This button runs keytool -genkeypair with the values currently in the boxes.
        jButton3.setText("Set Key Store");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jLabel3.setText("2-letters code");

        // The panel lays out three columns side by side, key store fields, key parameters and
        // distinguished-name fields, and the vertical group puts one box of each column on the
        // same baseline row.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The first column gets a minimum width of 106 for the store name and the second 111 for
        // the combo box; the country and validity boxes share one row in the third column, with
        // fixed widths of 52 and 48.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jTextField2)
                                                        .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                                                        .addComponent(jTextField3)
                                                        .addComponent(jTextField4))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(jTextField16)
                                                        .addComponent(jTextField15)
                                                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jComboBox1, 0, 111, Short.MAX_VALUE)
                                                        .addComponent(jTextField17, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addGap(171, 171, 171)
                                                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                .addGap(17, 17, 17)))
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                                        .addComponent(jTextField6, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addComponent(jTextField11, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                                                .addComponent(jTextField13, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jTextField10, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                                        .addComponent(jTextField9, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                                        .addComponent(jTextField7, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                                        .addComponent(jTextField8, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Rows are stacked with 12 and 18 pixel gaps; the set button sits 20 pixels below the city
        // row, next to the state, country and validity rows.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(jLabel6)
                                        .addComponent(jLabel2))
                                .addGap(12, 12, 12)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextField9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jTextField10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jTextField11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jTextField13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel3)))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(20, 20, 20)
                                                .addComponent(jButton3)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This panel holds the clickable site label and the picture.
        jPanel3.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));

        // Swing does not follow links inside HTML label text, so clicking the label is handled by
        // the mouse listener below.
        jLabel4.setText("<html><a href=\"http://www.author-site.example\">www.author-site.example</a></html>");
        jLabel4.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel4MouseClicked(evt);
            }
        });

        // getResource returns null when the image is not on the class path at this path, and the
        // ImageIcon constructor then throws, so the window cannot be built without the file.
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/resources/phoenix.jpg")));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The label is fixed at 163 pixels wide, and the side gaps of 20 and 38 can grow when the
        // panel widens.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap(20, Short.MAX_VALUE)
                                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel5)
                                .addContainerGap(38, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel5)
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                                                .addGap(29, 29, 29)))
                                .addContainerGap())
        );

        // This panel stacks the public export panel, the private export panel and the Exit button.
        jPanel4.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));

        jPanel6.setBorder(BorderFactory.createEtchedBorder());

        // The name typed here is wrapped as pub plus the name plus .cer to give the certificate
        // file name.
        jTextField5.setText("file name");
        jTextField5.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField5MouseClicked(evt);
            }
        });
        jTextField5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField5ActionPerformed(evt);
            }
        });

        // The 10 point font keeps the longer button captions inside the narrow sub-panel.
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
        jButton4.setText("Export Public Key");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Both boxes in the panel stretch to its width, with 115 pixels as the preferred width of
        // the name box.
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jButton4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jTextField5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jButton4)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel7.setBorder(BorderFactory.createEtchedBorder());

        // This button passes the key store details to ExportPriv, which writes the private key
        // file.
        jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
        jButton5.setText("create Private Key");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // The name typed here becomes pri plus the name plus .key in the working directory.
        jTextField12.setText("file name");
        jTextField12.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField12MouseClicked(evt);
            }
        });
        jTextField12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField12ActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // Same arrangement as the public export panel, so both sub-panels line up in one column.
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jTextField12, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                                        .addComponent(jButton5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jTextField12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                                .addComponent(jButton5)
                                .addContainerGap())
        );

        // Exit ends the program with status 0.
        jButton2.setText("Exit");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The two sub-panels share one column width; the Exit button is indented by 41 pixels and
        // fixed at 62 pixels wide.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jPanel7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addGap(41, 41, 41)
                                                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The public export panel absorbs extra height, while the private export panel keeps its
        // preferred size.
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jButton2)
                                .addGap(28, 28, 28))
        );

        // This panel collects the inputs for the PKCS#12 step, the key file, the certificate file
        // and the password.
        jPanel8.setBorder(BorderFactory.createEtchedBorder());

        // This button fills pfxFi1, the PEM key that OpenSSL converts to PKCS#8.
        jButton6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
        jButton6.setText("Get Private File");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // This button fills pfxFi2, the certificate that OpenSSL packs with the key.
        jButton7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
        jButton7.setText("Get Public File");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        // The password is stored in opPa only when Enter is pressed in this box, so text typed
        // without Enter is not used by Build Pfx.
        jTextField14.setText("pfx password");
        jTextField14.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTextField14MouseClicked(evt);
            }
        });
        jTextField14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField14ActionPerformed(evt);
            }
        });

        // Build Pfx starts the background thread; it does not check that both files were chosen.
        jButton8.setText("Build Pfx");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // The two file buttons form the left column and the password and build controls the right,
        // with 111 pixels as their preferred width.
        jPanel8Layout.setHorizontalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel8Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(jButton7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jButton6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jButton8, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                        .addComponent(jTextField14, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Rows align by baseline, key button beside password box, then certificate button beside
        // Build.
        jPanel8Layout.setVerticalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel8Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jButton6)
                                        .addComponent(jTextField14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jButton7)
                                        .addComponent(jButton8))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds two rows: the parameter panel with the export panel above, and
        // the PKCS#12 panel with the picture panel below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        // The parameter panel keeps its preferred height while the export panel beside it
        // stretches to match the row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );

        // pack sizes the window from the preferred sizes given in the layouts above.
        pack();
    }

    // drugy watek pre paralelne pustanie Open SSL
    public void other() {
        // new File(".").getPath() returns ".", so the paths below become relative ones such as
        // ./tmp_Pkcs8.key, resolved against the working directory.
        dirX = new File(".").getPath();

        // parameters for openssl
        String[] trdCmd = {dirF + "OpenSSL", "pkcs8", "-inform", "PEM", "-nocrypt", "-in",
                pfxFi1, "-out", "tmp_Pkcs8.key"};
        // The pkcs8 command turns the PEM key in pfxFi1 into an unencrypted PKCS#8 file,
        // tmp_Pkcs8.key, in the working directory; this command reads that file back with the
        // certificate in pfxFi2 and writes ZZ_Your_PFX.pfx there, protected with opPa given in
        // OpenSSL's pass: form.
        String[] frtCmd = {dirF + "OpenSSL", "pkcs12", "-inkey",
                dirX + "/tmp_Pkcs8.key", "-in", pfxFi2, "-out", "ZZ_Your_PFX.pfx", "-password", "pass:"
                + opPa, "-export"};
        try {
            // The flag is set before either process starts, so run() stops after this pass whether
            // the launches succeed or throw.
            aFl = true;
            // the pfx password is left out of the log
            System.out.println(dirF + "OpenSSL pkcs12 -inkey " + dirX + "/tmp_Pkcs8.key -in " + pfxFi2
                    + "  Done 2   " + dirX);
            // inheritIO sends the OpenSSL output to this program's console. The pkcs12 command
            // names the pkcs8 output file as input, so pkcs8 is waited for before pkcs12 starts;
            // pkcs12 itself is only launched and not waited for.
            new ProcessBuilder(trdCmd).inheritIO().start().waitFor();
            // The output name is fixed, so a second build in the same directory targets the same
            // file.
            new ProcessBuilder(frtCmd).inheritIO().start();
        } catch (Exception ex) {
            // This handler runs on the background thread that called other(); it puts the
            // exception text into ConWarn, builds a new dialog, sets its button and text, and
            // shows it.
            ConWarn.setWarningMessage(ex.getMessage());
            cWarn = new ConWarn(this, true);
            cWarn.hilit.removeAllHighlights();
            cWarn.jButton1.setText("Exit");
            cWarn.jTextField1.setColumns(17);
            cWarn.jTextField1.setPreferredSize(new java.awt.Dimension(190, 26));
            cWarn.jTextField1.setText("Sorry 2, bloh, bloh!");
            cWarn.setVisible(true);
            // If the dialog still reports focus after setVisible returns, the program ends with
            // status 1; otherwise the thread goes back to run().
            if (cWarn.isFocused()) {
                System.exit(1);
            }
        }
    }

    // drugy watek pre paralelne pustanie Open SSL
    public void start() {
        // A click while fThread is still set does nothing; run() clears the field after its pass,
        // so a later click can start a new thread.
        if (fThread == null) {
            fThread = new Thread(this);
            fThread.start();
        }
    }

    // drugy watek pre paralelne pustanie Open SSL
    public void run() {
        // The loop runs while fThread is set; after a sleep of about one second it calls other(),
        // so OpenSSL starts about a second after the click. An interrupt only ends the sleep
        // early.
        while (fThread != null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            other();
            // Only other() assigns aFl, and it sets it to true, so the first pass always ends the
            // loop.
            if (aFl) {
                fThread = null;
            }
        }
    }

    // Key Store Name
    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Enter stores the name, greys the box as a done marker and moves focus on; Set Key Store
        // reads the box again, so this copy matters only until then.
        keyStoNa = jTextField1.getText();
        jTextField1.setBackground(new Color(211, 211, 211));
        jTextField2.requestFocusInWindow();
    }

    // Key Store password
    private void jTextField2ActionPerformed(java.awt.event.ActionEvent evt) {
        // The key password follows the store password, since the key password box cannot be
        // edited.
        keyStoPa = jTextField2.getText();
        keyPa = keyStoPa; // default

        jTextField2.setBackground(new Color(211, 211, 211));
        jTextField3.requestFocusInWindow();
    }

    // alias
    private void jTextField3ActionPerformed(java.awt.event.ActionEvent evt) {
        alia = jTextField3.getText();
        jTextField3.setBackground(new Color(211, 211, 211));
        // Focus goes to the store type combo box next, so the key parameter column follows the
        // store column.
        jComboBox1.requestFocusInWindow();
    }

    // Set keystore password for key password (cannot be different in this program)
    private void jTextField4ActionPerformed(java.awt.event.ActionEvent evt) {
        // Copies the store password again, the same rule Set Key Store applies before running
        // keytool.
        keyPa = keyStoPa;
    }

    // File name for public key
    private void jTextField5ActionPerformed(java.awt.event.ActionEvent evt) {
        // Focus jumps to the export button, so Enter here followed by Space or a click runs the
        // export.
        fiNa = jTextField5.getText();
        jTextField5.setBackground(new Color(211, 211, 211));
        jButton4.requestFocusInWindow();
    }

    // odiCN
    private void jTextField6ActionPerformed(java.awt.event.ActionEvent evt) {
        // The common name becomes the CN= part of the distinguished name.
        odiCN = jTextField6.getText();
        jTextField6.setBackground(new Color(211, 211, 211));
        jTextField7.requestFocusInWindow();
    }

    // organization unit
    private void jTextField7ActionPerformed(java.awt.event.ActionEvent evt) {
        // The unit becomes the OU= part of the distinguished name.
        odiOU = jTextField7.getText();
        jTextField7.setBackground(new Color(211, 211, 211));
        jTextField8.requestFocusInWindow();
    }

    // organization
    private void jTextField8ActionPerformed(java.awt.event.ActionEvent evt) {
        // The organization becomes the O= part of the distinguished name.
        odiO = jTextField8.getText();
        jTextField8.setBackground(new Color(211, 211, 211));
        jTextField9.requestFocusInWindow();
    }

    // city
    private void jTextField9ActionPerformed(java.awt.event.ActionEvent evt) {
        // Focus moves on to the state box, whose focus handler clears it.
        odiL = jTextField9.getText();
        jTextField9.setBackground(new Color(211, 211, 211));
        jTextField10.requestFocusInWindow();
    }

    // state
    private void jTextField10ActionPerformed(java.awt.event.ActionEvent evt) {
        // Focus moves on to the country box, whose focus handler clears it.
        odiS = jTextField10.getText();
        jTextField10.setBackground(new Color(211, 211, 211));
        jTextField11.requestFocusInWindow();
    }

    // clear key store password input
    private void jTextField2FocusGained(java.awt.event.FocusEvent evt) {
        // Runs on every focus gain, so the box is empty whenever the user enters it, including by
        // the Enter chain.
        jTextField2.setText("");
    }

    // clear alias input
    private void jTextField3FocusGained(java.awt.event.FocusEvent evt) {
        // The alias box is emptied the same way, so an alias typed earlier is lost if the box is
        // entered again.
        jTextField3.setText("");
    }

    // key password input is not editable, nothing to clear
    private void jTextField4FocusGained(java.awt.event.FocusEvent evt) {

    }

    // clear ODI common name input
    private void jTextField6FocusGained(java.awt.event.FocusEvent evt) {
        // Clearing on focus keeps the prompt text out of the distinguished name when the user tabs
        // in and types.
        jTextField6.setText("");
    }

    // clear organization unit input
    private void jTextField7FocusGained(java.awt.event.FocusEvent evt) {
        jTextField7.setText("");
    }

    // clear organization input
    private void jTextField8FocusGained(java.awt.event.FocusEvent evt) {
        jTextField8.setText("");
    }

    // clear city input
    private void jTextField9FocusGained(java.awt.event.FocusEvent evt) {
        jTextField9.setText("");
    }

    // Clear state input
    private void jTextField10FocusGained(java.awt.event.FocusEvent evt) {
        jTextField10.setText("");
    }

    // Country code
    private void jTextField11ActionPerformed(java.awt.event.ActionEvent evt) {
        // Focus moves to the validity box, which clears on focus.
        odiC = jTextField11.getText();
        jTextField11.setBackground(new Color(211, 211, 211));
        jTextField13.requestFocusInWindow();
    }

    // clear country input
    private void jTextField11FocusGained(java.awt.event.FocusEvent evt) {
        // Clearing on focus means a country code must be typed again after each return to the box.
        jTextField11.setText("");
    }

    // web site mouse event
    private void jLabel4MouseClicked(java.awt.event.MouseEvent evt) {
        try {
            // The single command string is split on spaces and handed to the Windows shell, whose
            // start command opens the address with the default handler; this works only where
            // cmd.exe exists.
            Runtime.getRuntime().exec("cmd.exe /c start http://www.author-site.example/Documents/Downloads.html");
        } catch (IOException ex) {
            // Only an IOException from starting the shell reaches this handler, for example when
            // cmd.exe cannot be found.
            ConWarn.setWarningMessage(ex.getMessage());
            cWarn = new ConWarn(this, true);
            cWarn.hilit.removeAllHighlights();
            cWarn.jButton1.setText("Exit");
            cWarn.jTextField1.setColumns(17);
            cWarn.jTextField1.setPreferredSize(new java.awt.Dimension(190, 26));
            cWarn.jTextField1.setText("Sorry, Your Browser Denies Permission!");
            cWarn.setVisible(true);
            if (cWarn.isFocused()) {
                System.exit(1);
            }
        }
    }

    // clear validity 
    private void jTextField13FocusGained(java.awt.event.FocusEvent evt) {
        // Clearing on focus drops the default text so only digits need to be typed.
        jTextField13.setText("");
    }

    // validity input
    private void jTextField13ActionPerformed(java.awt.event.ActionEvent evt) {
        // For example, typing 365 and pressing Enter sets valid to 365, and keytool then gets
        // -validity 365.
        valFlag = true;
        valid = Integer.parseInt(jTextField13.getText());
        jTextField13.setBackground(new Color(211, 211, 211));
        jButton3.requestFocusInWindow();
    }

    // clear key store name
    private void jTextField1MouseClicked(java.awt.event.MouseEvent evt) {
        // Unlike the other key store boxes, this one is cleared by a mouse click, so tabbing into
        // it keeps the old text.
        jTextField1.setText("");
    }

    // get key algorithm
    private void jTextField15ActionPerformed(java.awt.event.ActionEvent evt) {
        // Setting algFlag makes Set Key Store read this box instead of keeping the RSA default.
        algFlag = true;
        kiAlg = jTextField15.getText();
        jTextField15.setBackground(new Color(211, 211, 211));
        jTextField16.requestFocusInWindow();
    }

    // get key size
    private void jTextField16ActionPerformed(java.awt.event.ActionEvent evt) {
        sizeFlag = true;
        // For example, 4096 sets kiSize to 4096 and keytool gets -keysize 4096; a value the
        // algorithm rejects fails only inside keytool.
        kiSize = Integer.parseInt(jTextField16.getText());
        jTextField16.setBackground(new Color(211, 211, 211));
        jTextField17.requestFocusInWindow();
    }

    // get signature algorithm
    private void jTextField17ActionPerformed(java.awt.event.ActionEvent evt) {
        sigFlag = true;
        // Focus moves across to the common name box, starting the distinguished-name chain.
        siAlg = jTextField17.getText();
        jTextField17.setBackground(new Color(211, 211, 211));
        jTextField6.requestFocusInWindow();
    }

    // key store type
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        // typeFlag is set even when the prompt entry is picked; the index test then leaves
        // kiStoType unchanged.
        typeFlag = true;
        if (jComboBox1.getSelectedIndex() > 0) {
            // For example, picking PKCS12 sets kiStoType to PKCS12, which reaches keytool as
            // -storetype PKCS12.
            kiStoType = jComboBox1.getModel().getSelectedItem().toString();
        }
        jTextField15.requestFocusInWindow();
        // Selecting all the text lets the next keystrokes replace the prompt in the algorithm box.
        jTextField15.selectAll();
    }

    // clear key algorithm
    private void jTextField15MouseClicked(java.awt.event.MouseEvent evt) {
        jTextField15.setText("");
        // White replaces the grey done marker, showing that the value must be confirmed again.
        jTextField15.setBackground(Color.WHITE);
    }

    // clear key size types
    private void jTextField16MouseClicked(java.awt.event.MouseEvent evt) {
        jTextField16.setText("");
        jTextField16.setBackground(Color.WHITE);
    }

    // clear key signature types
    private void jTextField17MouseClicked(java.awt.event.MouseEvent evt) {
        jTextField17.setText("");
        jTextField17.setBackground(Color.WHITE);
    }

    // generate privateKey entry in a KeyStore
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // get parameters from window
        keyStoNa = jTextField1.getText();
        // The handler re-reads the boxes, so text edited without Enter still counts, and an
        // untouched box passes its prompt text on.
        keyStoPa = jTextField2.getText();
        alia = jTextField3.getText();
        // keyPa stays empty until the parsing below succeeds, so a failed parse leaves no key
        // password set.
        keyPa = ""; // cleaning
        odiCN = jTextField6.getText();
        odiOU = jTextField7.getText();
        odiO = jTextField8.getText();
        odiL = jTextField9.getText();
        odiS = jTextField10.getText();
        // The state and country boxes are read here too, even though their Enter handlers already
        // stored them.
        odiC = jTextField11.getText();
        // make distinguished name        
        dNa = ("CN=" + odiCN + ", OU=" + odiOU + ", O=" + odiO
                + ", L=" + odiL + ", S=" + odiS + ", C=" + odiC);
        // default and extra parameters
        try {
            if (valFlag) {
                // Text that is not a number throws NumberFormatException before keytool runs, and the
                // warning dialog shows it. valFlag stays set after a failed Enter, so the same text
                // fails again on every click until it is corrected.
                valid = Integer.parseInt(jTextField13.getText());
            }
            // typeFlag alone is not enough, because picking the prompt entry at index 0 also sets
            // it.
            if (typeFlag && jComboBox1.getSelectedIndex() > 0) {
                kiStoType = jComboBox1.getModel().getSelectedItem().toString();
            }
            if (algFlag) {
                kiAlg = jTextField15.getText();
            }
            // A non-numeric size throws here, inside the try block, so the warning dialog shows it
            // and keytool is not started.
            if (sizeFlag) {
                kiSize = Integer.parseInt(jTextField16.getText());
            }
            if (sigFlag) {
                siAlg = jTextField17.getText();
            }
            // The key password is forced to equal the store password.
            keyPa = keyStoPa;
            // Passing an array keeps each value, such as a distinguished name with spaces, in one
            // argument; the store file is the name plus .keystore, so mystore becomes
            // mystore.keystore in the working directory.
            String[] crtCmd = {dirF + "keytool", "-genkeypair", "-alias",
                    alia, "-keyalg", kiAlg, "-keysize", String.valueOf(kiSize), "-sigalg", siAlg, "-dname",
                    dNa, "-keypass", keyPa, "-validity", String.valueOf(valid), "-storetype",
                    kiStoType, "-keystore", keyStoNa + ".keystore", "-storepass", keyStoPa};
            // keytool is started but not waited for, so Done is printed once it launches;
            // keytool's own errors appear on the console through inheritIO, not in the dialog.
            new ProcessBuilder(crtCmd).inheritIO().start();
            System.out.println("Done");
        } catch (Exception ex) {
            // Exceptions that reach here come from number parsing or from starting keytool, for
            // example when dirF does not hold it.
            ConWarn.setWarningMessage(ex.getMessage());
            cWarn = new ConWarn(this, true);
            cWarn.hilit.removeAllHighlights();
            cWarn.jButton1.setText("Exit");
            cWarn.jTextField1.setColumns(17);
            cWarn.jTextField1.setPreferredSize(new java.awt.Dimension(190, 26));
            cWarn.jTextField1.setText("Sorry 1, bloh, bloh!");
            cWarn.setVisible(true);
            if (cWarn.isFocused()) {
                System.exit(1);
            }
        }
        // Focus moves to Export Public Key whether or not the launch succeeded.
        jButton4.requestFocusInWindow();
    }

    // export public key
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        // The store path is prefixed with ./, so mystore becomes ./mystore.keystore, the same file
        // Set Key Store wrote relative to the working directory.
        dirX = new File(".").getPath();
        // parameters
        keyStoNa = dirX + "/" + jTextField1.getText();
        keyStoPa = jTextField2.getText();
        alia = jTextField3.getText();
        // This handler ignores typeFlag; if the prompt entry is showing, the type last stored in
        // kiStoType is used.
        if (jComboBox1.getSelectedIndex() > 0) {
            kiStoType = jComboBox1.getModel().getSelectedItem().toString();
        }
        // The file name is wrapped as pub plus the name plus .cer, so x gives pubx.cer; -rfc makes
        // keytool write the certificate as PEM text.
        fiNa = jTextField5.getText();
        // command for keytool
        String[] sndCmd = {dirF + "keytool", "-exportcert", "-alias", alia,
                "-file", "pub" + fiNa + ".cer", "-storetype", kiStoType, "-keystore",
                keyStoNa + ".keystore", "-storepass", keyStoPa, "-rfc"};
        try {
            // keytool is launched without waiting, so the message below means the process started,
            // not that the file exists.
            new ProcessBuilder(sndCmd).inheritIO().start();
            // the store password is left out of the log
            System.out.println("Done public export " + dirF + "keytool -exportcert -alias " + alia
                    + " -file pub" + fiNa + ".cer -storetype " + kiStoType);
        } catch (Exception ex) {
            // Only a failure to start keytool lands here; a wrong password or alias is reported by
            // keytool on the console.
            ConWarn.setWarningMessage(ex.getMessage());
            cWarn = new ConWarn(this, true);
            cWarn.hilit.removeAllHighlights();
            cWarn.jButton1.setText("Exit");
            cWarn.jTextField1.setColumns(17);
            cWarn.jTextField1.setPreferredSize(new java.awt.Dimension(190, 26));
            cWarn.jTextField1.setText("Sorry 1, bloh, bloh!");
            cWarn.setVisible(true);
            if (cWarn.isFocused()) {
                System.exit(1);
            }
        }
        // Focus moves to the PKCS#12 password box, the next step of the flow.
        jTextField14.requestFocusInWindow();
    }

    // build pfx object
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        // The thread reads pfxFi1, pfxFi2 and opPa about a second later, so values changed in that
        // second are the ones used.
        start(); // pouze v ramci threadu
    }

    // clear pfx password 
    private void jTextField14MouseClicked(java.awt.event.MouseEvent evt) {
        jTextField14.setText("");
    }

    // pfx password
    private void jTextField14ActionPerformed(java.awt.event.ActionEvent evt) {
        // This is the only place that sets opPa, so the PKCS#12 password must be confirmed with
        // Enter before Build Pfx.
        opPa = jTextField14.getText();
        jTextField14.setBackground(new Color(211, 211, 211));
        jButton8.requestFocusInWindow();
    }

    // export the private key from the key store to a file
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        dirX = new File(".").getPath();
        // The raw box text is used here; Export Public Key stored a ./ prefixed form in keyStoNa,
        // so reading the box avoids doubling the prefix.
        keyStoNa = jTextField1.getText();
        keyStoPa = jTextField2.getText();
        alia = jTextField3.getText();
        privFi = jTextField12.getText();
        // The five arguments are, in order, store path, alias, store password, output path and
        // store type; for store mystore and file k they start ./mystore.keystore and end
        // ./prik.key.
        String[] myArg = new String[5];
        myArg[0] = dirX + "/" + keyStoNa + ".keystore";
        myArg[1] = alia;
        myArg[2] = keyStoPa;
        myArg[3] = dirX + "/pri" + privFi + ".key";
        // The store type comes from kiStoType as last set by the combo box or a button; this
        // handler does not read the combo box itself.
        myArg[4] = kiStoType;
        try {
            // ExportPriv.main is called directly on the event thread, so the window does not
            // respond until it returns.
            ExportPriv.main(myArg);
        } catch (Exception ex) {
            // Any exception thrown out of ExportPriv.main is shown in the warning dialog.
            ConWarn.setWarningMessage(ex.getMessage());
            cWarn = new ConWarn(this, true);
            cWarn.hilit.removeAllHighlights();
            cWarn.jButton1.setText("Exit");
            cWarn.jTextField1.setColumns(17);
            cWarn.jTextField1.setPreferredSize(new java.awt.Dimension(190, 26));
            cWarn.jTextField1.setText("Sorry 2, bloh, bloh!");
            cWarn.setVisible(true);
            if (cWarn.isFocused()) {
                System.exit(1);
            }
        }
    }

    // private file name input
    private void jTextField12ActionPerformed(java.awt.event.ActionEvent evt) {
        // Focus moves to the create Private Key button, so Enter here and then Space runs the
        // export.
        privFi = jTextField12.getText();
        jTextField12.setBackground(new Color(211, 211, 211));
        jButton5.requestFocusInWindow();
    }

    // exit
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Status 0 ends the JVM, including a Build Pfx thread still in its one-second sleep.
        System.exit(0);
    }

    // clear private file
    private void jTextField12MouseClicked(java.awt.event.MouseEvent evt) {
        jTextField12.setText("");
    }

    // clear export public key file 
    private void jTextField5MouseClicked(java.awt.event.MouseEvent evt) {
        jTextField5.setText("");
    }

    // file chooser masks
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        // pfxFlag1 true with pfxFlag2 false tells the chooser listener to store the selection in
        // pfxFi1.
        pfxFlag1 = true;
        pfxFlag2 = false;
        jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The filter offers .key and .pem files, the forms the OpenSSL pkcs8 step reads as PEM
        // input.
        FileFilter fFilter = new FileNameExtensionFilter("Key file", "KEY", "key", "PEM", "pem");
        jFileChooser1.setFileFilter(fFilter);
        // The listener runs from inside this call when the user approves or cancels, before focus
        // moves on.
        jFileChooser1.showOpenDialog(this);
        jButton7.requestFocusInWindow();
    }

    //  file chooser masks
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        // The opposite flag pair makes the listener store the selection in pfxFi2.
        pfxFlag1 = false;
        pfxFlag2 = true;
        jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The certificate filter also accepts key and PEM files, so a combined PEM file can be
        // chosen here.
        FileFilter fFilter = new FileNameExtensionFilter("CERT file", "CER", "cer", "CRT", "crt", "KEY", "key", "PEM", "pem");
        jFileChooser1.setFileFilter(fFilter);
        jFileChooser1.showOpenDialog(this);
        jTextField14.requestFocusInWindow();
    }

    // advice from file chooser
    private void jFileChooser1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancelling either chooser disables Build Pfx and Get Public File; approving a file in a
        // later chooser enables them again.
        if ("CancelSelection".equals(evt.getActionCommand())) {
            jButton8.setEnabled(false);
            jButton7.setEnabled(false);
        } else {
            // save the name of the file    
            if (!pfxFlag2) {
                jButton8.setEnabled(true);
                jButton7.setEnabled(true);
                pfxFi1 = jFileChooser1.getSelectedFile().toString();
            }
            if (!pfxFlag1) {
                jButton8.setEnabled(true);
                jButton7.setEnabled(true);
                pfxFi2 = jFileChooser1.getSelectedFile().toString();
            }
        }
    }

    public static void main(String args[]) {

        // The frame is built and shown on the event thread, as Swing requires for creating
        // components.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Windows look and feel is asked for by class name; where it is missing,
                    // the exception is logged and the default look and feel stays in use.
                    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(DalbeZo1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(DalbeZo1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(DalbeZo1.class.getName()).log(Level.SEVERE, null, ex);
                } catch (UnsupportedLookAndFeelException ex) {
                    Logger.getLogger(DalbeZo1.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The window is created after the look and feel is set, so its components take
                // that look.
                new DalbeZo1().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
// Parameters
    static String keyStoNa = "";
    /**
     * Static fields are shared by every instance of the class, and the handlers overwrite them
     * with the latest box contents.
     */
    static String keyStoPa = "";
    static String alia = "";
    /**
     * Holds the key password given to keytool; the code keeps it equal to the store password.
     */
    static String keyPa = "";
    private String odiCN = "";
    private String odiOU = "";
    private String odiO = "";
    private String odiL = "";
    private String odiS = "";
    private String odiC = "";
    /**
     * The distinguished name joined by Set Key Store; a comma typed inside a box becomes an extra
     * separator in this string.
     */
    private String dNa = "";
    /**
     * Certificate file name part; Export Public Key reads the box again, so this copy only
     * reflects the last Enter.
     */
    static String fiNa = "";
    /**
     * Password for the PKCS#12 file, set only by Enter in the pfx password box.
     */
    static String opPa = "";
    /**
     * Certificate lifetime in days, replaced when valFlag is set and the Validity box holds a
     * number.
     */
    static int valid = 180;
    /**
     * Store type passed to keytool and ExportPriv; it changes only when a real type is picked in
     * the combo box.
     */
    static String kiStoType = "JKS";
    private String kiAlg = "RSA";
    private int kiSize = 2048;
    private String siAlg = "SHA256withRSA";
// windows directory for keytool and OpenSSL, or the folder that -Ddalbezo.bin=FOLDER/ names
    static String dirF = System.getProperty("dalbezo.bin", "C:\\JavaHome\\Java\\jdk\\bin\\");
    /**
     * Set to "." by the export handlers and other() before building paths that are relative to the
     * working directory.
     */
    static String dirX = "";
    /**
     * Field initializers run before the constructor body, so this first dialog is created before
     * any component of the frame exists; each error handler replaces it with a new dialog.
     */
    private ConWarn cWarn = new ConWarn(this, true);

// auxiliary
    Thread fThread;
    /**
     * Set by other() to end the thread loop after one pass.
     */
    boolean aFl = false;
    /**
     * These flags record that the matching box was confirmed with Enter, so Set Key Store reads it
     * instead of using the default.
     */
    boolean typeFlag = false;
    boolean algFlag = false;
    boolean sizeFlag = false;
    boolean sigFlag = false;
    boolean valFlag = false;
    /**
     * Private key file name part; create Private Key reads the box again before use.
     */
    String privFi = "";
    /**
     * Paths of the key file and the certificate file picked in the chooser, read by other() when
     * the thread runs.
     */
    String pfxFi1 = "";
    String pfxFi2 = "";
    /**
     * Exactly one of the pair is set by each file button, so the chooser listener stores the
     * selection in just one path.
     */
    boolean pfxFlag1 = false;
    boolean pfxFlag2 = false;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    /**
     * The combo box holds strings; the handlers convert the selected item with toString before
     * use.
     */
    private JComboBox jComboBox1;
    private JFileChooser jFileChooser1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JTextField jTextField1;
    private JTextField jTextField10;
    private JTextField jTextField11;
    private JTextField jTextField12;
    private JTextField jTextField13;
    private JTextField jTextField14;
    private JTextField jTextField15;
    private JTextField jTextField16;
    private JTextField jTextField17;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField8;
    private JTextField jTextField9;
// End of variables declaration
}
