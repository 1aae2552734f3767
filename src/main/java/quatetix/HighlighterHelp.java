/*
 * Shows the Highlighter's help text as read-only HTML in a scrollable, light-gray text pane inside
 * a fixed 500x700 window that is centered and disposed on close. The frame is made visible first
 * and its content added afterwards, so the final validate() is what lays the pane out.
 */
package quatetix;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class HighlighterHelp extends JFrame {

    private JTextPane area;
    private String trescPomocy;
    private JScrollPane przewijka;

    public HighlighterHelp() {
        setTitle("Highlighter Help");
        setSize(500, 700);
        setResizable(false);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);
        setVisible(true);

        trescPomocy = "<b><p align=center>Highlighter tool:</p><br />Highlighter is a tool used to find and mark lines containing phrases you enter.<br />You may enter up to 4 phrases to be found.<br />A phrase may be anything contained in logs, also names.<br />Remember to wrie phrases paying attention to color marks as they will not be omitted while search.";
        area = new JTextPane();
        area.setEditable(false);
        area.setContentType("text/html");
        area.setBackground(Color.lightGray);
        area.setText(trescPomocy);
        przewijka = new JScrollPane(area);
        // Moving the caret near the start keeps the scroll pane at the top of the text.
        area.setCaretPosition(1);
        getContentPane().add(przewijka);
        validate();

    }
}
