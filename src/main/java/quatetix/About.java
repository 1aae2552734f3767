/*
 * Opens a fixed 800x300, non-resizable information window centered on screen, with three
 * left-aligned labels giving the program name, an author line and a contact line; closing it
 * disposes the window.
 */
package quatetix;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

//okno informacyjne nt programu
class About extends JFrame {

    private JLabel Info, Autor,Contact;
    private String trescInfo, autor, contact;
    TitledBorder titledborder = BorderFactory.createTitledBorder("Description");

    public About() {

        setTitle("About");
        setSize(800, 300);
        setResizable(false);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);
        setVisible(true);
        trescInfo = "JA+ log painter v 1.0";
        autor = "Author: Kestrel";
        contact = "Contact: www.clan-site.example";
        Info = new JLabel(trescInfo);
        Autor = new JLabel(autor);
        Contact = new JLabel(contact);
        setLayout(new FlowLayout(FlowLayout.LEADING));
        getContentPane().add(Info);
        getContentPane().add(Autor);
        getContentPane().add(Contact);
        // Needed because the labels are added after the frame was already made visible; without it
        // they would not be laid out until something else triggered a layout.
        validate();

    }
}
