/*
 * Program entry point: opens the main Okno window at 1200x500, centered, and makes closing it end
 * the program.
 */
package quatetix;

import javax.swing.JFrame;

public class logmaker {

    public static void main(String[] args) {

        Okno okno = new Okno("JA+ Log Painter Beta 2");
        okno.setSize(1200, 500);
        okno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        okno.setLocationRelativeTo(null);
        okno.setVisible(true);

    }
}
