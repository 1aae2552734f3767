/*
 * Drives the log painter's window end to end through Swing. Each test starts the program, finds
 * its showing Okno frame, puts log text into its input area, clicks menu items and reads the
 * painted result back from the output area. Most reads and clicks go through edt, which runs a
 * Callable on the event thread and hands its value or exception back to the test thread. uruchom
 * is the shared path for conversions: it clicks on the event thread, then polls from the test
 * thread until the worker reports it is done. The After hook disposes every window, so each test
 * gets a fresh frame.
 */
package quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs the program as logmaker starts it; needs a display (xvfb-run).
public class OknoTest {

    /**
     * One line for each event kind the painter treats differently: server init, connect with IP,
     * say, say_team, tell, a kill and an admin command. The caret codes and the angle brackets in
     * the tell line are what colorPaintsTagsAndEvents expects to come back as font tags and square
     * brackets.
     */
    static final String LOG =
            "2009-11-22 20:49:33   0:00 InitGame: \\sv_hostname\\^1Test ^7Server\n"
            + "2009-11-22 20:49:40   0:07 ^5Kest^7rel^7 @@@PLCONNECT ... connected under IP -] 10.0.0.5:29070\n"
            + "2009-11-22 20:50:10   0:37 say: ^5Kest^7rel: ^2hello all\n"
            + "2009-11-22 20:50:15   0:42 say_team: ^5Kest^7rel: ^3go left\n"
            + "2009-11-22 20:50:20   0:47 tell: ^5Kest^7rel to Padawan: hi <there>\n"
            + "2009-11-22 20:50:30   0:57 Kill: 0 1 3: ^5Kest^7rel killed Padawan by MOD_SABER\n"
            + "2009-11-22 20:50:40   1:07 ADMIN CMD EXECUTED: ^5Kest^7rel kicked Padawan\n";

    /**
     * Set by otworz before each test and shared by every test and helper.
     */
    Okno okno;

    @Before
    public void otworz() throws Exception {
        // main runs on the event thread, so the frame it shows can be found straight away. If no
        // showing Okno exists, the lambda returns null and the title check below fails with a
        // NullPointerException.
        okno = edt(() -> {
            logmaker.main(new String[0]);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Okno && f.isShowing()) {
                    return (Okno) f;
                }
            }
            return null;
        });
        assertEquals("JA+ Log Painter Beta 2", okno.getTitle());
    }

    @After
    public void zamknij() throws Exception {
        edt(() -> {
            // Window.getWindows also lists dialogs and help frames opened during the test.
            // Disposing them all stops the next test's frame and dialog scans from picking up
            // leftovers.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    public void colorPaintsTagsAndEvents() throws Exception {
        // Whitespace runs are collapsed to single spaces, so the checks don't depend on how the
        // output HTML is indented or wrapped.
        String html = uruchom(okno.color, LOG).replaceAll("\\s+", " ");
        assertTrue(html.contains("<font color=\"red\">Test </font><font color=\"white\">Server"));
        assertTrue(html.contains("<font color=\"blue\">Kest</font><font color=\"white\">rel: </font><font color=\"green\">hello all"));
        assertTrue(html.contains("<font color=\"black\"> connected under IP -]</font><font color=\"red\"> 10.0.0.5:29070"));
        assertTrue(html.contains("<font color=\"red\"> say_team:</font>"));
        assertTrue(html.contains("<font color=\"#FF00FF\"> tell:</font>"));
        // The tell text's angle brackets must come back as square brackets, so they are not read
        // as HTML tags.
        assertTrue(html.contains("hi [there]"));
        assertTrue(html.contains("<font color=\"red\"> ADMIN CMD EXECUTED: </font>"));
        assertFalse(html.contains("^"));

        // Lines with only a game-clock time and no date stamp must still come through with their
        // text intact. Here a plugin notice comes before the connect line.
        html = uruchom(okno.color, "  0:08 Kest USES JA+ PLUGIN v1.4 and will be known as a JA+ player\n"
                + "  0:07 Kest @@@PLCONNECT ... connected under IP -] 10.0.0.5:29070");
        assertTrue(html.contains("USES JA+ PLUGIN v1.4") && html.contains("connected under IP -]"));
    }

    @Test
    public void deleteColorTagsGivesPlainLinesInsideTheWindow() throws Exception {
        StringBuilder log = new StringBuilder(LOG);
        // Sixty extra say lines make the output long, so the bounds check below is made with a
        // large text in the pane.
        for (int i = 1; i <= 60; i++) {
            log.append("2009-11-22 20:50:07   0:07 say: ^5Kest^7rel: ^2message number " + i + "\n");
        }
        String tekst = uruchom(okno.deletecolor, log.toString());
        assertTrue(tekst.startsWith("2009-11-22 20:49:33   0:00 InitGame: \\sv_hostname\\Test Server\n"
                + "2009-11-22 20:49:40   0:07 Kestrel @@@PLCONNECT ... connected under IP -] 10.0.0.5:29070\n"
                + "2009-11-22 20:50:10   0:37 say: Kestrel: hello all\n"));
        // The admin line must be followed directly by the first extra line, which shows that order
        // is kept and nothing is dropped or merged at the join.
        assertTrue(tekst.contains("\n2009-11-22 20:50:40   1:07 ADMIN CMD EXECUTED: Kestrel kicked Padawan\n"
                + "2009-11-22 20:50:07   0:07 say: Kestrel: message number 1\n"));
        assertFalse(tekst.contains("<font") || tekst.contains("^"));

        // validate lays out any pending changes. The scroll pane's bounds are then converted from
        // its parent's coordinates into the content pane's, so its bottom edge can be compared
        // with the content pane height.
        Rectangle szary = edt(() -> {
            okno.validate();
            return SwingUtilities.convertRectangle(okno.colorscrollpanel.getParent(),
                    okno.colorscrollpanel.getBounds(), okno.getContentPane());
        });
        assertTrue(szary.y + szary.height <= okno.getContentPane().getHeight());

        // deletecolor is clicked with zero press time right after color, while the first run may
        // still be busy. The result must still be colored output with all 60 numbered lines: 60
        // occurrences of the phrase split the text into 61 pieces.
        String html = uruchom(okno.color, log.toString(), okno.deletecolor).replaceAll("\\s+", " ");
        assertTrue(html.contains("<font") && html.split("message number").length == 61);
    }

    @Test
    public void filterLeavesOutUntickedKinds() throws Exception {
        // doClick toggles these two items. Per the asserts below, this drops say, say_team, tell
        // and connect lines and keeps init, kill and admin lines.
        edt(() -> {
            okno.tickSay.doClick();
            okno.IPconnect.doClick();
            return null;
        });
        String tekst = uruchom(okno.deletecolor, LOG);
        assertFalse(tekst.contains(" say:") || tekst.contains(" say_team:") || tekst.contains(" tell:"));
        assertFalse(tekst.contains("connected under IP"));
        assertTrue(tekst.contains(" InitGame:") && tekst.contains(" Kill:") && tekst.contains(" ADMIN CMD EXECUTED:"));
    }

    @Test
    public void highlighterChecksPhrasesAndMarksLines() throws Exception {
        // The highlighter window is opened and its component tree flattened on the event thread.
        // The fields below are collected in tree order, so pola.get(0), 1 and 2 are the first
        // three text fields found.
        List<Component> czesci = edt(() -> {
            okno.showHighlighter.doClick();
            return czesci(okno.highlighterWindow);
        });
        List<JTextField> pola = new ArrayList<>();
        List<JLabel> etykiety = new ArrayList<>();
        AbstractButton ok = null;
        for (Component c : czesci) {
            if (c instanceof JTextField) pola.add((JTextField) c);
            if (c instanceof JLabel) etykiety.add((JLabel) c);
            // Only a button labelled OK is kept; if there are several, the last one in tree order
            // wins.
            if (c instanceof AbstractButton && "OK".equals(((AbstractButton) c).getText())) ok = (AbstractButton) c;
        }
        // Copied into an effectively final local so the lambdas below can use it, because ok is
        // reassigned in the loop.
        AbstractButton przycisk = ok;

        // A caret code typed into a phrase field is stripped on OK. Two identical phrases turn the
        // second field red and make a label report exact matches.
        String teksty = edt(() -> {
            pola.get(0).setText("Pad^3awan");
            pola.get(1).setText("Padawan");
            przycisk.doClick();
            return teksty(etykiety);
        });
        assertEquals("Padawan", pola.get(0).getText());
        assertEquals(Color.red, pola.get(1).getBackground());
        assertTrue(teksty.contains("FOUND EXECT SAME PHRASES"));

        // Adding a prefix in a third field still leaves the red mark and the exact-match report,
        // while fields 0 and 1 still hold the same text.
        teksty = edt(() -> {
            pola.get(2).setText("Pad");
            przycisk.doClick();
            return teksty(etykiety);
        });
        assertEquals(Color.red, pola.get(1).getBackground());
        assertTrue(teksty.contains("FOUND EXECT SAME PHRASES"));

        // With the duplicate gone, Padawan and its prefix Pad overlap. The first field turns
        // yellow and the report switches to overlap, with no exact-match text.
        teksty = edt(() -> {
            pola.get(2).setText("");
            pola.get(1).setText("Pad");
            przycisk.doClick();
            return teksty(etykiety);
        });
        assertEquals(Color.yellow, pola.get(0).getBackground());
        assertTrue(teksty.contains("FOUND OVERLAPPING PHRASES") && !teksty.contains("EXECT"));

        edt(() -> {
            pola.get(1).setText("");
            przycisk.doClick();
            return null;
        });
        // After the second field is cleared, only Padawan remains. Each br-separated output line
        // must carry a background color exactly when it contains Padawan, and the join check below
        // ensures at least one line was marked.
        String[] linie = uruchom(okno.color, LOG).replaceAll("\\s+", " ").split("<br>");
        for (String linia : linie) {
            assertEquals(linia, linia.contains("Padawan"), linia.contains("background-color"));
        }
        assertTrue(String.join("", linie).contains("background-color"));
    }

    @Test
    public void emptyAreaShowsErrorAndChangesNothing() throws Exception {
        String przed = uruchom(okno.color, LOG);
        edt(() -> {
            okno.area.setText("");
            return null;
        });
        // invokeLater is used instead of edt because the error dialog is modal and would keep
        // invokeAndWait from returning until the dialog closed.
        SwingUtilities.invokeLater(okno.color::doClick);
        JDialog dialog = null;
        // Polls up to 500 times at 20 ms, about ten seconds, for a showing dialog. If none
        // appears, blad stays null and the next step fails.
        for (int proba = 0; dialog == null && proba < 500; proba++) {
            Thread.sleep(20);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
            }
        }
        JDialog blad = dialog;
        String komunikat = edt(() -> {
            // The option pane is taken as the dialog's first content component. Disposing the
            // dialog ends the modal wait started by the click.
            JOptionPane pane = (JOptionPane) blad.getContentPane().getComponent(0);
            blad.dispose();
            return blad.getTitle() + ": " + pane.getMessage();
        });
        assertEquals("Error: Paste log text!", komunikat);
        // The output area must still hold the previous result, so an empty input leaves it
        // untouched.
        assertEquals(przed, edt(okno.colorarea::getText));
    }

    @Test
    public void helpAboutAndHighlighterHelpOpenWithTheirText() throws Exception {
        edt(() -> {
            okno.pomocy.doClick();
            okno.about.doClick();
            okno.highlighterHelp.doClick();
            for (Window w : Window.getWindows()) {
                // Each showing window other than the main frame must already be laid out, so the
                // text read below comes from a valid component tree.
                assertTrue(w.toString(), !w.isShowing() || w == okno || w.isValid());
            }
            return null;
        });
        assertTrue(tekstOkna("Help").contains("How to use:"));
        assertTrue(tekstOkna("About").contains("JA+ log painter v 1.0"));
        assertTrue(tekstOkna("Highlighter Help").contains("Highlighter tool:"));
    }

    @Test
    public void popupMenusMoveTextThroughClipboard() throws Exception {
        String wynik = edt(() -> {
            okno.area.setText("abc def");
            okno.area.select(0, 3);
            // The last constructor argument marks the press as a popup trigger, which is what
            // opens the input area's popup menu.
            okno.area.dispatchEvent(new MouseEvent(okno.area, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true));
            assertTrue(okno.popupMenu.isVisible());
            okno.popupCut.doClick();
            okno.area.setCaretPosition(okno.area.getText().length());
            okno.popupPaste.doClick();
            okno.area.select(1, 4);
            okno.popupCopy.doClick();
            return okno.area.getText() + "|" + schowek();
        });
        // Cut removes abc and leaves " def". Paste at the end gives " defabc", and selecting
        // indexes 1 to 4 copies "def" to the clipboard.
        assertEquals(" defabc|def", wynik);

        wynik = edt(() -> {
            okno.colorarea.setText("xyz");
            okno.colorarea.select(0, 3);
            // The output area is checked with a release event carrying the popup flag, rather than
            // a press.
            okno.colorarea.dispatchEvent(new MouseEvent(okno.colorarea, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true));
            assertTrue(okno.popupMenucolor.isVisible());
            okno.popupCopycolor.doClick();
            return schowek();
        });
        assertEquals("xyz", wynik);
    }

    /**
     * Sets the input log and clicks akcja on the event thread, then clicks each of wTrakcie with
     * zero press time, so they fire while the first run may still be busy. The test thread then
     * polls every 20 ms until the progress bar reads Done! and the worker thread has ended. It
     * fails after 1000 tries (about 20 s) and otherwise returns the output area text.
     */
    String uruchom(JMenuItem akcja, String log, JMenuItem... wTrakcie) throws Exception {
        edt(() -> {
            okno.area.setText(log);
            akcja.doClick();
            for (JMenuItem druga : wTrakcie) druga.doClick(0);
            return null;
        });
        for (int proba = 0; !"Done!".equals(okno.progressBar.getString()) || okno.watek.isAlive(); proba++) {
            assertTrue("worker did not finish", proba < 1000);
            Thread.sleep(20);
        }
        return edt(okno.colorarea::getText);
    }

    /**
     * Collects label texts and text-pane contents from every showing frame with the given title,
     * with whitespace collapsed. An empty string means no such frame was showing.
     */
    String tekstOkna(String tytul) throws Exception {
        return edt(() -> {
            StringBuilder tekst = new StringBuilder();
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f.getTitle().equals(tytul)) {
                    for (Component c : czesci(f)) {
                        if (c instanceof JLabel) tekst.append(((JLabel) c).getText()).append('\n');
                        if (c instanceof JTextPane) tekst.append(((JTextPane) c).getText());
                    }
                }
            }
            return tekst.toString().replaceAll("\\s+", " ");
        });
    }

    /**
     * Depth-first, with each parent listed before its children, so list indexes follow component
     * tree order.
     */
    static List<Component> czesci(Container pojemnik) {
        List<Component> lista = new ArrayList<>();
        for (Component c : pojemnik.getComponents()) {
            lista.add(c);
            if (c instanceof Container) lista.addAll(czesci((Container) c));
        }
        return lista;
    }

    /**
     * Joins label texts one per line, so a single contains check searches all labels at once.
     */
    static String teksty(List<JLabel> etykiety) {
        StringBuilder tekst = new StringBuilder();
        for (JLabel e : etykiety) tekst.append(e.getText()).append('\n');
        return tekst.toString();
    }

    /**
     * Reads the system clipboard as plain text, which the popup test compares with what Cut and
     * Copy should have placed there.
     */
    static String schowek() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /**
     * Runs the task on the event thread and waits for it. FutureTask captures the result or any
     * thrown error, and get rethrows a failure wrapped in ExecutionException, so an assertion
     * failing inside a lambda still fails the test. This must not be called from the event thread,
     * where invokeAndWait throws.
     */
    static <T> T edt(Callable<T> zadanie) throws Exception {
        FutureTask<T> f = new FutureTask<>(zadanie);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }
}
