/*
 * Opens a fixed-size help window that shows the program's usage instructions as read-only HTML on
 * a light-gray pane that scrolls. The frame is shown before its content is added, so the closing
 * validate() is what lays out the scroll pane. Closing disposes the window, so each opening builds
 * a new one.
 */
package quatetix;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

//okno help 
class Help extends JFrame {

    private JTextPane area;
    private String trescPomocy;
    private JScrollPane przewijka;

    public Help() {
        setTitle("Help");
        setSize(500, 700);
        setResizable(false);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);
        setVisible(true);

        trescPomocy = "<b><p align=center>JA+ Log Painter</p><br>When to use:</br></b><br /> Application was made to help reading JA+ logs.<br />Its goal is not to find phrases in amazingly long logs, but to help in studying relatively short log parts.<br /><b>How it works:</b><br />Application uses the source logs (from the white text area) to produce the easy-in-read version of them, which is shown in the gray text area. <br /><b>How to use:</b><br /> <b>1.</b>Paste log part you wish to read to the top (white) text area. <br/><b>2.</b>Go to <b>Filter</b> menu and chose only content you wish to see! It will make logs easier to read, also coloring process will be a lot faster!<br /><b>3.</b>Chose transformation mode( see <b>Actions</b> in top-left corner) : <br />-Deleting color tags( \"^1\", \"^5\", \"^8\" etc) from the text: Fast, but less helpfull mode suggested for long .log files. <br />-Coloring the text using color tags (\"^1\", \"^2\" etc): Takes twice as long, but makes logs very easy to read.<br /><b>4.</b>Wait for the operation to finish. Progress bar on the bottom will show you the current state of the operation. <br /><b>5.</b>When finished the result will appear in the gray text area (the bottom one)";
        area = new JTextPane();
        area.setEditable(false);
        // The content type is set before setText so that the tags in the string are rendered as
        // formatting rather than shown as plain text.
        area.setContentType("text/html");
        area.setBackground(Color.lightGray);
        area.setText(trescPomocy);
        // The scroll pane, not the text pane itself, goes into the frame, so text longer than the
        // fixed 700-pixel height can be scrolled.
        przewijka = new JScrollPane(area);
        // Moving the caret near the start keeps the scroll pane showing the top of the help text.
        area.setCaretPosition(1);
        getContentPane().add(przewijka);
        validate();

    }
}
