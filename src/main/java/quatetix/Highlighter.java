/*
 * Collects up to four search phrases in a window that starts hidden and checks them when OK is
 * pressed. OK strips caret-digit color codes from each field, writes the result back and paints
 * each field green when non-blank, white when blank, red when its trimmed text equals another
 * field's and yellow when one contains another, never downgrading red. A red field blocks both the
 * title-bar close and the Close button until a later OK finds no duplicates. The getters return
 * the phrases from the last OK, and miejsce records the last field pressed so that one shared
 * popup menu's cut, copy and paste reach it.
 */
package quatetix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

class Highlighter extends JFrame implements ActionListener {

    /**
     * Entry fields for phrases 1 to 4; each field's number is what miejsce stores when that field
     * is pressed.
     */
    private JTextField pole1,  pole2,  pole3,  pole4;
    /**
     * et1 to et4 caption the fields; etERROR (red text) and etERROR2 (orange text) stay empty
     * until an OK press finds exact duplicates or overlaps.
     */
    private JLabel et1,  et2,  et3,  et4,  etERROR, etERROR2;
    private JPanel panel;
    private JButton przyciskOK,  przyciskCLOSE;
    /**
     * Color-stripped text of each field as of the last OK press, not trimmed; all four start as
     * the empty string, so the getters never return null.
     */
    String tresc1,  tresc2,  tresc3,  tresc4;
    /**
     * poleText1 to poleText4 are trimmed copies used only for the duplicate and overlap
     * comparisons; the two tresc messages are what the warning labels show.
     */
    private String poleText1,  poleText2,  poleText3,  poleText4, trescERROR, trescERROR2;
    private JMenuItem popupPaste;
    private JMenuItem popupCopy;
    private JMenuItem popupCut;
    /**
     * One popup menu is shared by all four fields, and its items act on whichever field miejsce
     * names.
     */
    private JPopupMenu popupMenu;
    /**
     * Number 1 to 4 of the field that last received a mouse press; it is 0 until the first press,
     * and any value outside 1 to 4 makes the popup items do nothing.
     */
    int miejsce;

    public Highlighter() {

        setTitle("Highlighter");
        setSize(250, 300);
        setResizable(false);
        // Hiding rather than disposing keeps the entered phrases and results; OK later switches
        // this between hiding and DO_NOTHING_ON_CLOSE depending on whether duplicates exist.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setLocationRelativeTo(null);
        // The frame is built hidden, so whoever creates it must call setVisible(true) to show it.
        setVisible(false);

        popupPaste = new JMenuItem("Paste");
        popupCopy = new JMenuItem("Copy");
        popupCut = new JMenuItem("Cut");
        popupMenu = new JPopupMenu();
        popupMenu.add(popupCut);
        popupMenu.add(popupCopy);
        popupMenu.add(popupPaste);

        etERROR = new JLabel("");
        etERROR.setForeground(Color.red);

        etERROR2 = new JLabel("");
        etERROR2.setForeground(Color.orange);

        trescERROR = "FOUND EXECT SAME PHRASES";
        trescERROR2 = "FOUND OVERLAPPING PHRASES";

        tresc1 = "";
        tresc2 = "";
        tresc3 = "";
        tresc4 = "";

        przyciskOK = new JButton("OK");
        przyciskOK.addActionListener(this);
        przyciskCLOSE = new JButton("Close");
        przyciskCLOSE.addActionListener(this);

        // The panel keeps JPanel's default flow layout, so within the fixed 250x300 frame the
        // labels, fields, buttons and warning labels wrap into rows in the order they are added.
        panel = new JPanel();

        pole1 = new JTextField(15);
        pole2 = new JTextField(15);
        pole3 = new JTextField(15);
        pole4 = new JTextField(15);

        et1 = new JLabel("Phrase 1:");
        et2 = new JLabel("Phrase 2:");
        et3 = new JLabel("Phrase 3:");
        et4 = new JLabel("Phrase 4:");

        panel.add(et1);
        panel.add(pole1);

        panel.add(et2);
        panel.add(pole2);

        panel.add(et3);
        panel.add(pole3);

        panel.add(et4);
        panel.add(pole4);

        panel.add(przyciskOK);
        panel.add(przyciskCLOSE);

        panel.add(etERROR);
        panel.add(etERROR2);

        popupCopy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent aeve) {

                // Copies the selection of the field last pressed; a number outside 1 to 4 falls to
                // default, which only resets it to 0.
                switch (miejsce) {

                    case 1:
                        pole1.copy();
                        break;

                    case 2:
                        pole2.copy();
                        break;

                    case 3:
                        pole3.copy();
                        break;
                    case 4:
                        pole4.copy();
                        break;
                    default:
                        miejsce = 0;

                }


            }
        });

        popupCut.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent aeve) {

                // Same dispatch as Copy, but cut also removes the selected text from the field
                // after putting it on the clipboard.
                switch (miejsce) {

                    case 1:
                        pole1.cut();
                        break;

                    case 2:
                        pole2.cut();
                        break;

                    case 3:
                        pole3.cut();
                        break;
                    case 4:
                        pole4.cut();
                        break;
                    default:
                        miejsce = 0;

                }


            }
        });

        popupPaste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent aeve) {


                // Paste replaces the selection, or inserts at the caret, in the field last
                // pressed.
                switch (miejsce) {

                    case 1:
                        pole1.paste();
                        break;

                    case 2:
                        pole2.paste();
                        break;

                    case 3:
                        pole3.paste();
                        break;
                    case 4:
                        pole4.paste();
                        break;
                    default:
                        miejsce = 0;


                }

            }
        });


        //menu popup on right mouse click:
        pole1.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent me) {

                // Whether a press or a release opens a popup differs between platforms, so both
                // handlers check isPopupTrigger.
                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }

                // Recorded on every press, left clicks included, and before any menu item can be
                // chosen, so the popup always targets the field it was opened over.
                miejsce = 1;
            }

            @Override
            public void mouseReleased(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }
            }

            // These empty overrides change nothing, since MouseAdapter's own versions are already
            // empty.
            public void mouseEntered(MouseEvent me) {
            }

            public void mouseClicked(MouseEvent me) {
            }

            public void mouseExited(MouseEvent me) {
            }
        });

        // Same listener as for the first field, but it records 2 so the popup targets this field.
        pole2.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }

                miejsce = 2;
            }

            @Override
            public void mouseReleased(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }
            }

            public void mouseEntered(MouseEvent me) {
            }

            public void mouseClicked(MouseEvent me) {
            }

            public void mouseExited(MouseEvent me) {
            }
        });

        // Same listener again, recording 3.
        pole3.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }

                miejsce = 3;
            }

            @Override
            public void mouseReleased(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }
            }

            public void mouseEntered(MouseEvent me) {
            }

            public void mouseClicked(MouseEvent me) {
            }

            public void mouseExited(MouseEvent me) {
            }
        });

        // Same listener again, recording 4.
        pole4.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }

                miejsce = 4;
            }

            @Override
            public void mouseReleased(MouseEvent me) {

                if (me.isPopupTrigger()) {
                    popupMenu.show(me.getComponent(), me.getX(), me.getY());

                }
            }

            public void mouseEntered(MouseEvent me) {
            }

            public void mouseClicked(MouseEvent me) {
            }

            public void mouseExited(MouseEvent me) {
            }
        });



        getContentPane().add(panel);

    }

    /**
     * Shared by OK and Close; the event source picks the branch. OK must be pressed for the
     * getters, the colors and the close behaviour to reflect what is currently in the fields.
     */
    public void actionPerformed(ActionEvent ae) {

        //On pressing OK
        if (ae.getSource() == przyciskOK) {

            //get strings and check for color marks entered
            tresc1 = pole1.getText();
            // Empty fields skip the strip, which would leave them unchanged anyway; for example
            // "^1foo^7bar" becomes "foobar".
            if (!tresc1.equals("")) {
                tresc1 = usunKolor(tresc1);
            }

            tresc2 = pole2.getText();
            if (!tresc2.equals("")) {
                tresc2 = usunKolor(tresc2);
            }

            tresc3 = pole3.getText();
            if (!tresc3.equals("")) {
                tresc3 = usunKolor(tresc3);
            }

            tresc4 = pole4.getText();
            if (!tresc4.equals("")) {
                tresc4 = usunKolor(tresc4);
            }

            //replace text with color tags omited
            pole1.setText(tresc1);
            // The checks below read the fields again, so writing the stripped text back is what
            // makes them compare phrases without color codes.
            pole2.setText(tresc2);
            pole3.setText(tresc3);
            pole4.setText(tresc4);

            // Green marks a field with non-blank content and white a blank one; this is only the
            // base color, which the duplicate and overlap passes below may repaint.
            if (!pole1.getText().trim().equals("")) {
                pole1.setBackground(Color.green);
            } else {
                pole1.setBackground(Color.white);
            }

            if (!pole2.getText().trim().equals("")) {
                pole2.setBackground(Color.green);
            } else {
                pole2.setBackground(Color.white);
            }

            if (!pole3.getText().trim().equals("")) {
                pole3.setBackground(Color.green);
            } else {
                pole3.setBackground(Color.white);
            }

            if (!pole4.getText().trim().equals("")) {
                pole4.setBackground(Color.green);
            } else {
                pole4.setBackground(Color.white);
            }

            // now check if there are same phrases( disallowed ):
            //put JTextFields content to String in order to do operations on them
            poleText1 = pole1.getText().trim();
            poleText2 = pole2.getText().trim();
            poleText3 = pole3.getText().trim();
            poleText4 = pole4.getText().trim();

            if (poleText1.equals(" ") || poleText1.equals("  ")) {
                poleText1 = "";
            }

            if (poleText2.equals(" ") || poleText2.equals("  ")) {
                poleText2 = "";
            }

            if (poleText3.equals(" ") || poleText3.equals("  ")) {
                poleText3 = "";
            }

            if (poleText4.equals(" ") || poleText4.equals("  ")) {
                poleText4 = "";
            }

            // The six pairwise checks below cover every pair of the four fields, and a blank field
            // is never flagged. Example: "abc" in fields 1 and 3 with fields 2 and 4 blank matches
            // only the 3<->1 check, which paints fields 1 and 3 red.
            int samecontent = 0;

            //1<->2
            if (poleText1.equals(poleText2) && !poleText1.equals("")) {

                pole1.setBackground(Color.red);
                pole2.setBackground(Color.red);
                samecontent = 1;

            }
            //2<->3
            if (poleText2.equals(poleText3) && !poleText2.equals("")) {

                pole2.setBackground(Color.red);
                pole3.setBackground(Color.red);
                samecontent = 1;

            }
            //3<->4
            if (poleText3.equals(poleText4) && !poleText3.equals("")) {

                pole3.setBackground(Color.red);
                pole4.setBackground(Color.red);
                samecontent = 1;

            }

            //4<->1
            if (poleText4.equals(poleText1) && !poleText4.equals("")) {

                pole4.setBackground(Color.red);
                pole1.setBackground(Color.red);
                samecontent = 1;

            }

            //2<->4
            if (poleText2.equals(poleText4) && !poleText2.equals("")) {

                pole2.setBackground(Color.red);
                pole4.setBackground(Color.red);
                samecontent = 1;

            }

            //3<->1
            if (poleText3.equals(poleText1) && !poleText3.equals("")) {

                pole3.setBackground(Color.red);
                pole1.setBackground(Color.red);
                samecontent = 1;

            }

            // 2 overlapping sentences
            int overlapp = 0;
            //1<->2
            if ((poleText1.contains(poleText2) || poleText2.contains(poleText1)) && !poleText1.equals("") && !poleText2.equals("") && !poleText1.equals(poleText2)) {
                // Overlap means one trimmed phrase contains the other without being equal, e.g.
                // "kill" and "killed". The ternary keeps a red field red, so a field that is both
                // duplicated and overlapping shows red.
                pole1.setBackground(pole1.getBackground() == Color.red ? Color.red : Color.yellow);
                pole2.setBackground(pole2.getBackground() == Color.red ? Color.red : Color.yellow);
                overlapp = 1;

            }

            //2<->3
            if ((poleText2.contains(poleText3) || poleText3.contains(poleText2)) && !poleText2.equals("") && !poleText3.equals("") && !poleText2.equals(poleText3)) {
                // Example: "ab" in field 2 and "b" in field 3 turns both yellow, but if field 1
                // also holds "b" then fields 1 and 3 are already red and stay red while field 2
                // turns yellow.
                pole2.setBackground(pole2.getBackground() == Color.red ? Color.red : Color.yellow);
                pole3.setBackground(pole3.getBackground() == Color.red ? Color.red : Color.yellow);
                overlapp = 1;

            }

            //3<->4
            if ((poleText3.contains(poleText4) || poleText4.contains(poleText3)) && !poleText3.equals("") && !poleText4.equals("") && !poleText3.equals(poleText4)) {
                pole3.setBackground(pole3.getBackground() == Color.red ? Color.red : Color.yellow);
                pole4.setBackground(pole4.getBackground() == Color.red ? Color.red : Color.yellow);
                overlapp = 1;

            }

            //4<->1
            if ((poleText4.contains(poleText1) || poleText1.contains(poleText4)) && !poleText1.equals("") && !poleText4.equals("") && !poleText1.equals(poleText4)) {
                // The tests compare against the same Color constants set above, so every field
                // falls into exactly one of green, white, red or yellow.
                pole4.setBackground(pole4.getBackground() == Color.red ? Color.red : Color.yellow);
                pole1.setBackground(pole1.getBackground() == Color.red ? Color.red : Color.yellow);
                overlapp = 1;

            }

            //2<->4
            if ((poleText2.contains(poleText4) || poleText4.contains(poleText2)) && !poleText2.equals("") && !poleText4.equals("") && !poleText2.equals(poleText4)) {
                pole2.setBackground(pole2.getBackground() == Color.red ? Color.red : Color.yellow);
                pole4.setBackground(pole4.getBackground() == Color.red ? Color.red : Color.yellow);
                overlapp = 1;

            }

            //3<->1
            if ((poleText3.contains(poleText1) || poleText1.contains(poleText3)) && !poleText3.equals("") && !poleText1.equals("") && !poleText3.equals(poleText1)) {

                pole3.setBackground(pole3.getBackground() == Color.red ? Color.red : Color.yellow);
                pole1.setBackground(pole1.getBackground() == Color.red ? Color.red : Color.yellow);
                overlapp = 1;

            }

            //enable closing if no duplicates were found
            if (pole1.getBackground() == Color.red || pole2.getBackground() == Color.red || pole3.getBackground() == Color.red || pole4.getBackground() == Color.red) {
                // Any red field disables the title-bar close and shows the red message; otherwise
                // hiding on close is restored and the message cleared. This changes only when OK
                // is pressed, so edits made afterwards do not count until the next OK.
                setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                etERROR.setText(trescERROR);
            } else {
                setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
                etERROR.setText("");

            }

            // Yellow only shows the orange warning and does not block closing; a field that is
            // both duplicated and overlapping stays red and so does not by itself bring up this
            // message.
            if (pole1.getBackground() == Color.yellow || pole2.getBackground() == Color.yellow || pole3.getBackground() == Color.yellow || pole4.getBackground() == Color.yellow) {

                etERROR2.setText(trescERROR2);

            } else {

                etERROR2.setText("");

            }

        }


        //Close button
        if (ae.getSource() == przyciskCLOSE) {

            // Close goes by the colors from the last OK press. dispose releases the window, but
            // this object keeps its fields, so the getters still return the last phrases.
            if (pole1.getBackground() != Color.red && pole2.getBackground() != Color.red && pole3.getBackground() != Color.red && pole4.getBackground() != Color.red) {
                this.dispose();

            }

        }
    }

    /**
     * Returns phrase 1 as stripped at the last OK press, untrimmed, or the empty string if OK has
     * not yet been pressed.
     */
    public String get1() {
        return tresc1;
    }

    public String get2() {
        return tresc2;
    }

    public String get3() {
        return tresc3;
    }

    /**
     * Like the other getters, this can hold only whitespace, since only the comparison copies are
     * trimmed.
     */
    public String get4() {
        return tresc4;
    }

    /**
     * Removes each of the ten caret-digit color codes with one replaceAll per digit; the caret is
     * escaped because it is a regex anchor. Each pass is a single left-to-right scan, so nested
     * codes survive: "^^11" loses the inner "^1" and leaves "^1".
     */
    private String usunKolor(String st) {

        st = st.replaceAll("\\^1", "");
        st = st.replaceAll("\\^2", "");
        st = st.replaceAll("\\^3", "");
        st = st.replaceAll("\\^4", "");
        st = st.replaceAll("\\^5", "");
        st = st.replaceAll("\\^6", "");
        st = st.replaceAll("\\^7", "");
        st = st.replaceAll("\\^8", "");
        st = st.replaceAll("\\^9", "");
        st = st.replaceAll("\\^0", "");

        return st;
    }

    private String usunZnaki(String zn) {
        zn = zn.replaceAll("<", "[");
        zn = zn.replaceAll(">", "]");
        zn = zn.replaceAll("'", "");
        return zn;

    }
}
