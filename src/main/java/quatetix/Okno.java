/*
 * Turns log text pasted into the upper text area into one of two outputs in the lower pane: a
 * colour-marked HTML rendering, or a plain copy with the caret colour codes removed. Clicks on the
 * two Actions items reach actionPerformed, which snapshots the input and picks the output content
 * type. For long input it may ask for confirmation through Zapytaj, and then it starts run on a
 * background thread. run walks the lines one by one, drops those whose keyword filter box is
 * cleared, rewrites the rest into trescA and finally puts the result into colorarea. Because i,
 * LiczbaLinijek, tekst, guzkiSprawczy and trescA are shared between the two methods, a new run is
 * refused while the worker thread is alive.
 */
package quatetix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

/**
 * 
 *
 * Główne okno programu
 *
 * 
 */
class Okno extends JFrame implements ActionListener, Runnable
{
	/**
	 * Created once in the constructor and kept for the life of the frame; run reads its four
	 * phrase slots, get1 to get4, on every line, and an empty slot means no phrase.
	 */
	Highlighter highlighterWindow;
	
	JTextField pole;
	/**
	 * Input pane: its line count and line offsets drive the worker loop, so each text line is one
	 * unit of work.
	 */
	JTextArea area;
	JScrollPane scrollpanel;
	JScrollPane colorscrollpanel;
	/**
	 * Output pane; actionPerformed switches it to text/html for the colour mode or text/plain for
	 * the strip mode before each run.
	 */
	JTextPane colorarea;
	
	
	JMenuBar menubar;
    JMenu akcje;
	JMenu pomoc;
	JMenu filter;
	JMenu highlighter; 
	
    JMenuItem color;
    JMenuItem deletecolor;
    JMenuItem pomocy;
	JMenuItem about;
	
	
	JMenuItem tickAll;
	JMenuItem tickAlloff;
	JMenuItem tickSay;
	JMenuItem tickClient;
	JMenuItem tickOther;
	JMenuItem tickBasic;
	JMenuItem popupPaste;
	JMenuItem popupCopy;
	JMenuItem popupCut;
	JMenuItem popupCopycolor;
	JMenuItem showHighlighter;
	JMenuItem highlighterHelp;
    
	/**
	 * Filter switches: a line with one of these keywords right after a digit and a space is
	 * dropped from the output when the matching box is cleared. All sixteen start selected.
	 */
	JCheckBoxMenuItem tell;
	JCheckBoxMenuItem sayteam;
	JCheckBoxMenuItem sayclan;
	JCheckBoxMenuItem sayadmin;
	JCheckBoxMenuItem say;
	JCheckBoxMenuItem kill;
	JCheckBoxMenuItem ClientUserinfoChanged;
	JCheckBoxMenuItem ClientConnect;
	JCheckBoxMenuItem ClientBegin;
	JCheckBoxMenuItem ClientDisconnect;
	JCheckBoxMenuItem setteam;
	JCheckBoxMenuItem ADMINCMD;
	JCheckBoxMenuItem Item;
	JCheckBoxMenuItem DUEL;
	JCheckBoxMenuItem IPconnect;
    JCheckBoxMenuItem USESJAPLUS;
	
	JSplitPane podzialka;
	JPopupMenu popupMenu;
	JPopupMenu popupMenucolor;
	JProgressBar progressBar;
	
	
	/**
	 * Number of lines handled so far, i + 1 during the loop, copied into the progress bar.
	 */
	int compleated=0;
	/**
	 * Index of the line run is working on; reset in actionPerformed and in run, and advanced on
	 * both the skip path and the normal path.
	 */
	int i;
	int filterCount;
	String tresc = "";
	
	/**
	 * Line count of area captured at click time; it bounds the worker loop and is the progress bar
	 * maximum.
	 */
	int LiczbaLinijek;
	
	/**
	 * Snapshot of the input taken at click time; line offsets read later from area are applied to
	 * it, so the two agree only while area is left unedited.
	 */
	String tekst;
	
	/**
	 * The click that started the run; comparing its source with color or deletecolor picks the
	 * mode on every line.
	 */
	ActionEvent guzkiSprawczy;
	
	/**
	 * Offsets of the current line, from getLineStartOffset and getLineEndOffset; end includes the
	 * line break except on the last line.
	 */
	int start;
	int end;
	
    /**
     * Document of colorarea captured once here; actionPerformed empties it and the strip mode
     * writes its result into it.
     */
    StyledDocument doc;
	Style style;

	/**
	 * Collects the converted lines; rebuilt on every click and read once after the loop ends.
	 */
	StringBuilder trescA;
	/**
	 * Worker of the current run; actionPerformed checks isAlive on it to refuse overlapping runs.
	 */
	Thread watek;
	
	/**
	 * Konstruktor klasy odpowiedzialny za wyglad okna
	 * oraz dodanie akcji
	 */
	public Okno(String title)
	{  
		
		// Built before the menus so the Highlighter menu item below shows this same window, and
		// phrases typed there persist between openings and runs.
		highlighterWindow = new Highlighter();
		
		setTitle(title);
		JPanel panel = new JPanel();
		panel.setBackground(Color.gray);
		
		
		tickAll = new JMenuItem("Tick all");
		// These listeners read the check-box fields only when clicked, so the boxes can be created
		// further down in this constructor. Tick all sets all sixteen boxes and Tick all off
		// clears the same sixteen.
		tickAll.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
                      say.setSelected(true);
					  sayteam.setSelected(true);
					  sayclan.setSelected(true);
					  sayadmin.setSelected(true);
					  tell.setSelected(true);
					  kill.setSelected(true);
					  ClientConnect.setSelected(true);
					  ClientBegin.setSelected(true);
					  ClientDisconnect.setSelected(true);
					  ClientUserinfoChanged.setSelected(true);
					  ADMINCMD.setSelected(true);
					  DUEL.setSelected(true);
					  setteam.setSelected(true);
					  Item.setSelected(true);
					  IPconnect.setSelected(true);
					  USESJAPLUS.setSelected(true);
					}
				}
				);
		//-------------------Filtry----------------------------------------------------
		tickAlloff = new JMenuItem("Tick all off");
		tickAlloff.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
                      say.setSelected(false);
					  sayteam.setSelected(false);
					  sayclan.setSelected(false);
					  sayadmin.setSelected(false);
					  tell.setSelected(false);
					  kill.setSelected(false);
					  ClientConnect.setSelected(false);
					  ClientBegin.setSelected(false);
					  ClientDisconnect.setSelected(false);
					  ClientUserinfoChanged.setSelected(false);
					  ADMINCMD.setSelected(false);
					  DUEL.setSelected(false);
					  setteam.setSelected(false);
					  Item.setSelected(false);
					  IPconnect.setSelected(false);
					  USESJAPLUS.setSelected(false);
					}
				}
				);
		//---------------------------------------------------
		tickBasic = new JMenuItem("Tick basic");
		tickBasic.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						
						// Toggles kill, IPconnect and ADMINCMD as one group, with kill deciding:
						// if kill is on, all three are cleared, otherwise all three are set,
						// whatever their own states. Example: kill on and IPconnect off gives all
						// three off.
						if(kill.isSelected()) //zaznaczone
						{
							kill.setSelected(false);
							IPconnect.setSelected(false);
							ADMINCMD.setSelected(false);
						}
						else //jeżeli niezaznaczone to ...
						{
							kill.setSelected(true);
							IPconnect.setSelected(true);
							ADMINCMD.setSelected(true);
						}
					}
				}
				);
		//-----------------------------------------------------------
		tickSay = new JMenuItem("Tick \"Say\"");
		tickSay.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						
						// Same toggle for the five chat boxes, led by say.
						if(say.isSelected()) //zaznaczone
						{
							say.setSelected(false);
							sayteam.setSelected(false);
							sayclan.setSelected(false);
							sayadmin.setSelected(false);
							tell.setSelected(false);
						}
						else //jeżeli niezaznaczone to ...
						{
							say.setSelected(true);
							sayteam.setSelected(true);
							sayclan.setSelected(true);
							sayadmin.setSelected(true);
							tell.setSelected(true);
						}
					}
				}
				);
	        //------------------------------------------------------------------------------
			tickClient = new JMenuItem("Tick \"Client\"");
			tickClient.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent aeve)
						{
							
							// Same toggle for the four client boxes, led by ClientConnect.
							if(ClientConnect.isSelected()) //zaznaczone
							{
								ClientConnect.setSelected(false);
								ClientBegin.setSelected(false);
								ClientDisconnect.setSelected(false);
								ClientUserinfoChanged.setSelected(false);
							}
							else //jeżeli niezaznaczone to ...
							{
								ClientConnect.setSelected(true);
								ClientBegin.setSelected(true);
								ClientDisconnect.setSelected(true);
								ClientUserinfoChanged.setSelected(true);
							}
						}
					}
					);
		        //------------------------------------------------------------------------------
			tickOther = new JMenuItem("Tick other");
			tickOther.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent aeve)
						{
							
							// Same toggle for DUEL, setteam, Item and USESJAPLUS, led by DUEL;
							// IPconnect belongs to the basic group instead.
							if(DUEL.isSelected()) //zaznaczone
							{
								DUEL.setSelected(false);
								setteam.setSelected(false);
								Item.setSelected(false);
								USESJAPLUS.setSelected(false);
							}
							else //jeżeli niezaznaczone to ...
							{
								DUEL.setSelected(true);
								setteam.setSelected(true);
								Item.setSelected(true);
								USESJAPLUS.setSelected(true);
							}
						}
					}
					);
		//------------------CHECK BOXES-----------------------
		say = new JCheckBoxMenuItem ("say");
		sayteam = new JCheckBoxMenuItem ("say_team");
		sayclan = new JCheckBoxMenuItem ("say_clan");
		sayadmin = new JCheckBoxMenuItem ("say_admin");
		tell = new JCheckBoxMenuItem ("tell");
		kill = new JCheckBoxMenuItem ("kill");
		ClientUserinfoChanged = new JCheckBoxMenuItem ("ClientUserinfoChanged");
		ClientConnect = new JCheckBoxMenuItem ("ClientConnect");
		ClientBegin = new JCheckBoxMenuItem ("ClientBegin");
		ClientDisconnect = new JCheckBoxMenuItem ("ClientDisconnect");
		setteam = new JCheckBoxMenuItem ("setteam");
		ADMINCMD = new JCheckBoxMenuItem ("ADMIN CMD");
		Item = new JCheckBoxMenuItem ("Item");
		DUEL = new JCheckBoxMenuItem ("DUEL");
		IPconnect = new JCheckBoxMenuItem ("connected under IP");
		USESJAPLUS = new JCheckBoxMenuItem ("USES JA+ PLUGIN v");
		
		filter = new JMenu("Filter"); 
		
		filter.add(tickAll);
		filter.add(tickAlloff); filter.addSeparator();
		
		// Each group's toggle item sits directly above the boxes it switches, with separators
		// between the groups.
		filter.add(tickBasic); filter.add(kill);filter.add(IPconnect);filter.add(ADMINCMD);filter.addSeparator();
		
		filter.add(tickSay); filter.add(say); filter.add(sayteam); filter.add(sayclan); filter.add(sayadmin); filter.add(tell);filter.addSeparator();
	    
		filter.add(tickClient); filter.add(ClientConnect); filter.add(ClientBegin); filter.add(ClientDisconnect); filter.add(ClientUserinfoChanged); filter.addSeparator();
		
		filter.add(tickOther); filter.add(DUEL); filter.add(setteam); filter.add(Item);filter.add(USESJAPLUS);
		
		
		// Every filter starts selected, so a first run keeps every line.
		say.setSelected(true);
		sayteam.setSelected(true);
		sayclan.setSelected(true);
		sayadmin.setSelected(true);
		tell.setSelected(true);
		kill.setSelected(true);
		ClientConnect.setSelected(true);
		ClientBegin.setSelected(true);
		ClientDisconnect.setSelected(true);
		ClientUserinfoChanged.setSelected(true);
		ADMINCMD.setSelected(true);
		DUEL.setSelected(true);
		setteam.setSelected(true);
		Item.setSelected(true);
		USESJAPLUS.setSelected(true);
		IPconnect.setSelected(true);
		
		
		//--------------------------------------------------
		
		pomoc = new JMenu("Help");
		pomocy = new JMenuItem("Help");
		pomocy.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						// A new Help object is constructed on every click; nothing here keeps or
						// reuses it.
						new Help();
					}
				}
				);
				
		about = new JMenuItem("About");
		about.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						new About();
					}
				}
				);
				
		pomoc.add(pomocy); pomoc.add(about);
		//------------------------------------------------
		
       
       
		menubar = new JMenuBar();
		akcje = new JMenu("Actions");
		color = new JMenuItem("Color JA+ logs");
		// Both Actions items share this frame's actionPerformed, which tells them apart by event
		// source.
		color.addActionListener(this);
		deletecolor = new JMenuItem("Delete color tags");
		deletecolor.addActionListener(this);
		akcje.add(deletecolor);
		akcje.add(color);
		
		highlighter = new JMenu("Highlighter");
		showHighlighter = new JMenuItem("Chose phrases to highlight");
		showHighlighter.addActionListener
				(
				new ActionListener()
   				{
				public void actionPerformed(ActionEvent aeve)
				{
				
					highlighterWindow.setVisible(true);
				}
				}
				);
				
		highlighterHelp = new JMenuItem("Help: highlighter");
		highlighterHelp.addActionListener
				(
				new ActionListener()
   				{
				public void actionPerformed(ActionEvent aeve)
				{
				
					new HighlighterHelp();
				}
				}
				);
		
		
		highlighter.add(showHighlighter);
		highlighter.add(highlighterHelp);
		
		
		
		menubar.add(akcje);
		menubar.add(filter);
		menubar.add(highlighter);
		menubar.add(pomoc); 
		setJMenuBar(menubar);
		
		pole = new JTextField("Input log file name");
		pole.setSize(400,7);
		// 20 rows by 100 columns, with tab stops every 20 columns.
		area = new JTextArea(20,100); 
		area.setTabSize(20);
		// Read-only, so converted output cannot be edited; its popup offers only Copy.
		colorarea = new JTextPane(); colorarea.setBackground(Color.lightGray); colorarea.setEditable(false);
		
		
		
		scrollpanel = new JScrollPane (area);
		scrollpanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		
		colorscrollpanel = new JScrollPane (colorarea);
		colorscrollpanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// Setting the preferred size to its current value fixes it, so later content does not
		// change the size this pane asks for.
		colorscrollpanel.setPreferredSize(colorscrollpanel.getPreferredSize());
       
		
		podzialka = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
				scrollpanel,colorscrollpanel);
		// The divider position is measured in pixels from the top of the split pane.
		podzialka.setDividerLocation(170);//7 linialnych
		
		// Shows run progress; run sets its value, label and colour.
		progressBar = new JProgressBar();
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		
		
		panel.add(podzialka);
		panel.add(progressBar);
        
		getContentPane().add(panel);
		
		//PopUpMenu
		
		popupPaste = new JMenuItem("Paste");
		popupPaste.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						
						area.paste();
					}
				}
				);
		//---------------------------------------------
		popupCut = new JMenuItem("Cut");
		popupCut.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						
						area.cut();
					}
				}
				);
		//---------------------------------------------
		popupCopy = new JMenuItem("Copy");
		popupCopy.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						
						area.copy();
					}
				}
				);
		//---------------------------------------------
		popupMenu = new JPopupMenu();
		popupMenu.add(popupCut); 
		popupMenu.add(popupCopy); 
		popupMenu.add(popupPaste);
		
		
		area.addMouseListener
				(
						new MouseAdapter() 
				{
					public void mousePressed(MouseEvent me) 
					{
						// The popup trigger is checked on both press and release because platforms
						// differ in which of the two events carries it.
						if (me.isPopupTrigger()) 
						{
						  popupMenu.show(me.getComponent(), me.getX(), me.getY());
						}
					}
					public void mouseReleased(MouseEvent me) 
					{
						if (me.isPopupTrigger()) 
						{
						  popupMenu.show(me.getComponent(), me.getX(), me.getY());
						}
					}
					public void mouseEntered(MouseEvent me) 
					{
					}
					public void mouseClicked(MouseEvent me) 
					{
					}
					public void mouseExited(MouseEvent me) 
					{
					}

				}
				);
		

		//PopUpMenu kolorarea
		popupCopycolor = new JMenuItem("Copy");
		popupCopycolor.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent aeve)
					{
						
						colorarea.copy();
					}
				}
				);
		//---------------------------------------------
		//---------------------------------------------
		popupMenucolor = new JPopupMenu();
		popupMenucolor.add(popupCopycolor);
		colorarea.addMouseListener
				(
				new MouseAdapter() 
				{
				    public void mousePressed(MouseEvent me) 
				    {
					    if (me.isPopupTrigger()) 
					    {
						   // Same press-and-release check as for the input pane.
						   popupMenucolor.show(me.getComponent(), me.getX(), me.getY());
					    }
				    }
					public void mouseReleased(MouseEvent me) 
					{
						if (me.isPopupTrigger()) 
						{
						  popupMenucolor.show(me.getComponent(), me.getX(), me.getY());
						}
					}
					public void mouseEntered(MouseEvent me) 
					{
					}
					public void mouseClicked(MouseEvent me) 
					{
					}
					public void mouseExited(MouseEvent me) 
					{
					}

				}
				);


		//UWAGA!!!!!!!!!!!!!    NA POCZĄTKU POPRZEDNIA ZAWARTOSC!!!!
		doc = colorarea.getStyledDocument();
		// Adds a style named yellow with no parent; no attributes are set on it here.
		style = colorarea.addStyle("yellow", null);
		
		
	}
     
     
     /**
	 * metoda odpowiedzialna za mechanizm wydzielania kolorem co trzeba
	 */
	public void actionPerformed(ActionEvent ae)/////////// DON'T TOUCH
	{
		// Ignores clicks while a worker is alive, since a new run would reset i, trescA and
		// guzkiSprawczy under the running thread.
		if(watek != null && watek.isAlive())
		return;
		
		//usunięcie poprzedniego tekstu ze StyleDocument
		try
		{
		// Empties the previous output before any length check, so an error dialog or a cancelled
		// confirmation still discards it; a failed removal is ignored.
		doc.remove(0, doc.getLength());
		}
		catch(BadLocationException blocexc){}
		
		guzkiSprawczy = ae;
		
		compleated = 0;
		
		// Initial capacity is three times the input length to leave room for the font tags of
		// colour mode; 10,000 characters reserve 30,000. The builder still grows past that.
		trescA = new StringBuilder(area.getText().length()*3); //Inicjalizacja StringBuildera
		
		tekst = area.getText();
		tresc = "";
		
		// Colour mode makes the output pane render HTML; strip mode below uses plain text.
		if(ae.getSource() == color) 
		{tresc=""+"<font color=#FF8C00>";  colorarea.setContentType("text/html");}
		
		if(ae.getSource() == deletecolor)
		{colorarea.setContentType("text/plain"); }
			
			
  
		// The line count fixed here bounds the worker and sets the bar maximum.
		LiczbaLinijek = area.getLineCount();
		progressBar.setMaximum(LiczbaLinijek);
		progressBar.setString(null);
		progressBar.setForeground(Color.red);
		
		i=0;
		
		// Length gates. A single line is rejected. For 1500 to 4999 lines, Zapytaj level 1 asks
		// only if more than three filters are on with say or kill among them, or more than eight
		// are on. For 5000 to 24999, level 2 asks if say or kill is on or more than five filters
		// are. For 25000 to 39999, level 3 always asks, and 40000 or more is refused. Anything
		// else starts at once, such as 3000 lines with three filters.
		if(area.getLineCount() == 1)
		{
			JOptionPane.showMessageDialog(this, "Paste log text!", "Error", JOptionPane.ERROR_MESSAGE);
		}		
		else if( (area.getLineCount() > 1500 && area.getLineCount() < 5000) && ((getFilterCount() > 3 && (say.isSelected() || kill.isSelected()) ) || getFilterCount() > 8) )
		{	//jeśli tekst ma ponad 1500 linijek
			//Section 1
			Zapytaj(this,1);
		}
		else if( (area.getLineCount() >= 5000 && area.getLineCount() < 25000) && (say.isSelected() || kill.isSelected() || getFilterCount() > 5) )
		{
			//Section 2
			Zapytaj(this,2);
			
		}
		else if( (area.getLineCount() >= 25000 && area.getLineCount() < 40000) )
		{
			//Section 3
			Zapytaj(this,3);
			
		}
		else if( area.getLineCount() >= 40000 )
		{
			//Section 4
			JOptionPane.showMessageDialog(this, "The text is too long!("+area.getLineCount()+" lines!)" + "\n"+"This application can't operate on such long text sequences!" , "Error", JOptionPane.ERROR_MESSAGE);
			
		}
		
		else
		{
		
			// Input that passes the gates without a dialog starts the worker here; Zapytaj starts
			// it only after Continue.
			watek = new Thread (this);
			watek.start();

		}
	}
	
	/**
	 * Worker body: converts every line of tekst into trescA, then writes the result into
	 * colorarea. The outer loop makes a single pass, because the inner loop exits with i equal to
	 * LiczbaLinijek.
	 */
	public void run()
	{
		// Set when the current line is to be dropped; cleared again on the skip path so the next
		// line starts unmarked.
		boolean doBreak = false;
		
		while(i < LiczbaLinijek)
		{
    	
		
		i = 0;
		
		//======================================================================
		//WĄTEK
		
		
			while(i < LiczbaLinijek)
			{
					 
					compleated = i+1;
					
					progressBar.setValue(compleated);
					progressBar.setString("Editing lines "+i+"/"+LiczbaLinijek);
					
					int n; 
					
					String kopiaLinii="";
				    try
					{
					   
					
						
						start    =  area.getLineStartOffset(i);
						end    =  area.getLineEndOffset(i);
						// The line keeps its trailing line break, except for the last line of the
						// text.
						String linia = tekst.substring(start, end);
						
						// A copy of the raw line with the ten caret codes ^0 to ^9 removed is made
						// only when at least one phrase is entered. Highlighting matches phrases
						// against this copy, so "^1Bo^7b" matches the phrase "Bob". With no
						// phrases, kopiaLinii stays empty.
						if(! (highlighterWindow.get1().equals("") && highlighterWindow.get2().equals("") && highlighterWindow.get3().equals("") && highlighterWindow.get4().equals("")) ) 
				            { //jaka kolwiek fraaza wpisana????
				              
				               kopiaLinii = linia;
				               kopiaLinii = kopiaLinii.replaceAll("\\^1", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^2", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^3", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^4", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^5", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^6", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^7", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^8", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^9", "");
					           kopiaLinii = kopiaLinii.replaceAll("\\^0", "");
				            }
				            
						
						//white hell jest w tym miejscu dlatego, że zmiana znaków powoduje zabicie całej linii
						if(guzkiSprawczy.getSource() == color)
						{
							// Colour mode escapes the raw line before any tags are added: angle
							// brackets become square ones so log text cannot open HTML tags, and
							// apostrophes are dropped. Later tests therefore look for "-]" where
							// the input had "->".
							linia = linia.replaceAll("<","[");
                            linia = linia.replaceAll(">","]");
                            linia = linia.replaceAll("'","");
						}
					
					
						// Each keyword is tested in its ten forms digit-space-keyword, such as "3
						// say:" for n = 3. The first match whose box is cleared sets doBreak and
						// leaves the loop; matches whose box is set fall through, some with
						// colour-mode edits.
						for(n=0; n<=9; n++)
						{
						//---------------FILTR----------------------------------
						if(linia.contains(n+" Kill:"))
					{
						if( !(kill.isSelected()) )
						{ doBreak = true; break;}
						else //jeżeli zaznaczony więc nie blokuję i zmieniam kolory
						{
							if(guzkiSprawczy.getSource() == color)
							{
								// In colour mode, switches the text from " killed " and from " by
								// MOD_" onward to black; each switch closes the open font before
								// opening a new one.
								linia =	linia.replaceAll		   	(
							                           		     " killed ",
											                         " </font><font color=black>killed "
                        								   		);
                        								   		
                        		linia =	linia.replaceAll		   	(
							                                		" by MOD_",
															      " </font><font color=black> by MOD_"
                        								   			);
							}
							
						}
					}
					//--------------------------------------------------------------------------------
					if(linia.contains(n+" say:"))
					{
						if( !(say.isSelected()) )
						{ doBreak = true; break;}
					}
					
					//--------------------------------------------------------------------------------
					if(linia.contains(n+" say_team:"))
					{
						if( !(sayteam.isSelected()) )
						{ doBreak = true; break;}
					}
					
					if(linia.contains(n+" say_clan:"))
					{
						if( !(sayclan.isSelected()) )
						{ doBreak = true; break;}
					}
					
					if(linia.contains(n+" say_admin:"))
					{
						if( !(sayadmin.isSelected()) )
						{ doBreak = true; break;}
					}
					
					if(linia.contains(n+" tell:"))
					{
						if( !(tell.isSelected()) )
						{ doBreak = true; break;} 
					}
					
					if(linia.contains(n+" ClientConnect:"))
					{
						if( !(ClientConnect.isSelected()) )
						{ doBreak = true; break;}
					}
					
					if(linia.contains(n+" ClientUserinfoChanged:"))
					{
						if( !(ClientUserinfoChanged.isSelected()) )
						{ doBreak = true; break;}
						else 
						{
							if(guzkiSprawczy.getSource() == color)
							{
								// The pattern matches the three literal characters backslash, t,
								// backslash; a black font switch is placed before every such
								// sequence.
								linia =	linia.replaceAll		   	(
                        							"\\\\t\\\\",
												 "</font><font color=black>\\\\t\\\\"
                        						 );
							}
						}
					}
					
					if(linia.contains(n+" ClientBegin:"))
					{
						if( !(ClientBegin.isSelected()) )
						{ doBreak = true; break;} 
					}
					
					if(linia.contains(n+" ClientDisconnect:"))
					{
						if( !(ClientDisconnect.isSelected()) )
						{ doBreak = true; break;} 
					}
					
					if(linia.contains(n+" Item:"))
					{
						if( !(Item.isSelected()) )
						{ doBreak = true; break;} 
					}
					
					if(linia.contains(n+" setteam:"))
					{
						if( !(setteam.isSelected()) )
						{ doBreak = true; break;} 
					}
					
					if(linia.contains(n+" ADMIN CMD EXECUTED"))
					{
						if( !(ADMINCMD.isSelected()) )
						{ doBreak = true; break;} 
						
					}
					
					if(linia.contains(n+" DUEL END"))
					{
						if( !(DUEL.isSelected()) )
						{ doBreak = true; break;}
						else
						{
							if(guzkiSprawczy.getSource() == color)
							{									   //trzeba jescze "^0"
								// Inserts a ^0 code before the first " @@@PLDUELWINNER ", which
								// the caret-code step below turns into a black font switch.
								linia =	linia.replaceFirst	   	(
            								                    	 " @@@PLDUELWINNER ",
	                                                             " ^0@@@PLDUELWINNER "
        														);
							}
						}
					}

				} //koniec for()


				// IP lines are tested outside the digit loop and under both arrow spellings, since
				// colour mode has already turned "->" into "-]".
				if(linia.contains("connected under IP -]") || linia.contains("connected under IP ->") || linia.contains("Player with same IP "))
				{
					
					// A cleared box only marks the line here; unlike the loop above there is no
					// break.
					if( !(IPconnect.isSelected()) )
					{ doBreak = true; } 
					else
					{
						if(guzkiSprawczy.getSource() == color)
						{
							// Finds the first position a where a digit, a colon, two digits and a
							// space start and the character six places earlier is a colon. The
							// bounds keep both a-6 and a+4 inside the line.
							char[] ZnakiLinii = linia.toCharArray();
							
							for(int a=6; a< linia.length()-4; a++)
							{
								if(Character.isDigit(ZnakiLinii[a]) && ZnakiLinii[a+1]==':' &&    //czas                                           //IP
							                                        Character.isDigit(ZnakiLinii[a+2]) &&  Character.isDigit(ZnakiLinii[a+3]) &&
							                                        ZnakiLinii[a+4]==' ' && ZnakiLinii[a-6]==':') 
								{
									String czescLinii = ""+ZnakiLinii[a]+ZnakiLinii[a+1]+ZnakiLinii[a+2]+ZnakiLinii[a+3]+ZnakiLinii[a+4];
									String czescLiniiZamiennik = czescLinii+"</font><font color=black>";
									// Only text from a-1 onward is rewritten, so an equal
									// five-character run earlier in the line is untouched; every
									// later occurrence gets a black switch after it, e.g. "5:07 "
									// becomes "5:07 </font><font color=black>". Digits, colon and
									// space have no special meaning as a regex.
									linia = linia.substring( 0, a-1) + linia.substring(a-1, linia.length()).replaceAll(czescLinii, czescLiniiZamiennik);
									break;
								}
							}
								
						}
						
						// This if governs only the next statement; the two replacements below run
						// in both modes whenever the IP box is set, and in strip mode the codes
						// they leave are removed later anyway.
						if(guzkiSprawczy.getSource() == color)
						linia = linia.replaceFirst (
        				  	     " connected under IP -]",
        				  	     "</font><font color=black> connected under IP -]</font><font color=red>"
        				  	      );
        				  	      
        				  	// Changes the ^7 after "Player with same IP " to ^0, which colour mode
        				  	// later renders as a black switch instead of a white one.
        				  	linia = linia.replaceFirst (
        				  	     "Player with same IP \\^7",
        				  	     "Player with same IP \\^0"
        				  	      );

							  // Drops the ^7 in front of " @@@PLCONNECT", so no white switch is
							  // inserted there.
							  linia = linia.replaceFirst (
							         "\\^7 @@@PLCONNECT ...",
        				  	         " @@@PLCONNECT ..."
        				  	         );

				  	     	
        				  	      
					}
				}
				    
				// Lines with both phrases get the same treatment as IP lines: the box can drop
				// them, and colour mode applies the same time-pattern switch.
				if(linia.contains("USES JA+ PLUGIN v") && linia.contains("will be known as a") )
				{
					
					if( !(USESJAPLUS.isSelected()) )
					{ doBreak = true; } 
                    else
					{
						if(guzkiSprawczy.getSource() == color)
						{
							char[] ZnakiLinii = linia.toCharArray();
							
							for(int a=6; a< linia.length()-4; a++)
							{
								if(Character.isDigit(ZnakiLinii[a]) && ZnakiLinii[a+1]==':' &&    //czas                                           //IP
							                                        Character.isDigit(ZnakiLinii[a+2]) &&  Character.isDigit(ZnakiLinii[a+3]) &&
							                                        ZnakiLinii[a+4]==' ' && ZnakiLinii[a-6]==':') 
								{
									String czescLinii = ""+ZnakiLinii[a]+ZnakiLinii[a+1]+ZnakiLinii[a+2]+ZnakiLinii[a+3]+ZnakiLinii[a+4];
									String czescLiniiZamiennik = czescLinii+"</font><font color=black>";
									linia = linia.substring( 0, a-1) + linia.substring(a-1, linia.length()).replaceAll(czescLinii, czescLiniiZamiennik);
									break;
								}
							}
								
						}
					}
				}
				
				
				
				// linia odfiltrowana - przejscie do nastepnej
				if(doBreak)
				{
					doBreak = false;
					// The skip path advances i itself because continue bypasses the increment at
					// the end of the loop body.
					i++;
					continue;
				}
				
				
				//======================================================================================
				//kolor tekstu co niedizba
				if(guzkiSprawczy.getSource() == color)
				{
					// In colour mode the line is wrapped in an orange font, so the first
					// occurrence of each keyword closes it. Most keywords then switch to black;
					// say_team, say_clan, say_admin and tell colour only the keyword. Example: "T
					// Kill: x" ends up as <font color=#FF8C00>T</font><font color=black> Kill:
					// x</font><br />.
					linia = linia.replaceFirst(" Kill:","</font><font color=black> Kill:");
                    linia = linia.replaceFirst(" say:","</font><font color=black> say:");
                    linia = linia.replaceFirst(" say_team:","</font><font color=red> say_team:</font><font color=black>");
                    linia = linia.replaceFirst(" say_clan:","</font><font color=red> say_clan:</font><font color=black>");
			        linia = linia.replaceFirst(" say_admin:","</font><font color=yellow> say_admin:</font><font color=black>");
			        linia = linia.replaceFirst(" tell:","</font><font color=#FF00FF> tell:</font><font color=black>");
                    linia = linia.replaceFirst(" DUEL","</font><font color=black> DUEL");
			        linia = linia.replaceFirst(" ClientConnect:","</font><font color=black> ClientConnect:");	
			        linia = linia.replaceFirst(" ClientUserinfoChanged:","</font><font color=black> ClientUserinfoChanged:");
			        linia = linia.replaceFirst(" ClientBegin:","</font><font color=black> ClientBegin:");
                    linia = linia.replaceFirst(" ClientDisconnect:","</font><font color=black> ClientDisconnect:");
                    linia = linia.replaceFirst(" Item:","</font><font color=black> Item:");
        			linia = linia.replaceFirst(" ----------","</font><font color=black> ----------");
        			linia = linia.replaceFirst(" InitGame:","</font><font color=black> InitGame:");
        			linia = linia.replaceFirst(" SERVER:","</font><font color=black> SERVER:");
        			linia = linia.replaceFirst(" setteam:","</font><font color=black> setteam:");
        			
				}
				
			
				//koniec koloru co niedziba
				//-------------------------------------------------------------------------
				
		        //kolor tekstu INNE                    white
			    if(guzkiSprawczy.getSource() == color)
                linia = linia.replaceFirst(" ADMIN CMD EXECUTED","</font><font color=red> ADMIN CMD EXECUTED");

			    
       			//koniec koloru INNE
       			//-------------------------------------------------------------------------
				
       			//kolor symboli ^
       			
       			if(guzkiSprawczy.getSource() == color)
       			{
       				// Caret codes become font switches: ^1 and ^9 red, ^2 green, ^3 yellow, ^4
       				// #00BFFF, ^5 blue, ^6 #FF00FF, ^7 white, ^8 and ^0 black. Each switch closes
       				// the open font first, so tags stay balanced, e.g. "^1A" gives <font
       				// color=#FF8C00></font><font color=red>A</font><br />. No replacement contains
       				// a caret, so the order of the ten steps does not matter.
       				linia =	    linia.replaceAll
           					    ( 
           							   "\\^1",
           							   "</font><font color=red>"
       							);
    			
    	     		linia =	    linia.replaceAll
    	     					(
    			                   	"\\^2",
    	                			"</font><font color=green>"
    			        		);

    	     		linia =	    linia.replaceAll
    	           				( 
    	        			   		"\\^3",
    	        				   	"</font><font color=yellow>"
			        			);

			        	linia =	    linia.replaceAll
       	    						(
       			                  		"\\^4",
       	                					"</font><font color=#00BFFF>"
       	            				);

       		    		linia =	    linia.replaceAll
       	            					(
       				                   	"\\^5",
       	                    				"</font><font color=blue>"
       	        					);

       			    	linia =	    linia.replaceAll
       			    					( 
       	    		      					"\\^6",
       					    	           	"</font><font color=#FF00FF>"
                						); 
				
       			    	linia =	    linia.replaceAll
       				    				( 
       	        		           			"\\^7",
       			            	       		"</font><font color=white>"
                						);

       			    	linia =	    linia.replaceAll
                        				(
				       		              	"\\^8",
       		    	            			"</font><font color=black>"
                    					);
    
	       		    	linia =	    linia.replaceAll
	            						( 
       					                 	"\\^9",
       	                					"</font><font color=red>"
                						); 

				        linia =	    linia.replaceAll
        					                (
       	                			 			"\\^0",
			                   	                "</font><font color=black>"
        									);								
			    }
			    
			    
			    if(guzkiSprawczy.getSource() == deletecolor)
       			{
       				// Strip mode removes the same ten codes without adding anything.
       				linia =	    linia.replaceAll
           					    ( 
           							   "\\^1",
           							   ""
       							);
    			
    	     		linia =	    linia.replaceAll
    	     					(
    			                   	"\\^2",
    	                			""
    			        		);

    	     		linia =	    linia.replaceAll
    	           				( 
    	        			   		"\\^3",
    	        				   	""
			        			);

			        	linia =	    linia.replaceAll
       	    						(
       			                  		"\\^4",
       	                					""
       	            				);

       		    		linia =	    linia.replaceAll
       	            					(
       				                   	"\\^5",
       	                    				""
       	        					);

       			    	linia =	    linia.replaceAll
       			    					( 
       	    		      					"\\^6",
       					    	           	""
                						); 
				
       			    	linia =	    linia.replaceAll
       				    				( 
       	        		           			"\\^7",
       			            	       		""
                						);

       			    	linia =	    linia.replaceAll
                        				(
				       		              	"\\^8",
       		    	            			""
                    					);
    
	       		    	linia =	    linia.replaceAll
	            						( 
       					                 	"\\^9",
       	                					""
                						); 

				        linia =	    linia.replaceAll
        					                (
       	                			 			"\\^0",
			                   	                ""
        									);								
			    }

			    //FRAZY Highlighter
			    if(
			        
			           ( kopiaLinii.contains(highlighterWindow.get1()) && (! highlighterWindow.get1().equals("")))	|| 
			           ( kopiaLinii.contains(highlighterWindow.get2()) && (! highlighterWindow.get2().equals(""))) 	||  
			           ( kopiaLinii.contains(highlighterWindow.get3()) && (! highlighterWindow.get3().equals(""))) 	||
				       ( kopiaLinii.contains(highlighterWindow.get4()) && (! highlighterWindow.get4().equals(""))) 
			         
			     )
			     if(guzkiSprawczy.getSource() == color)
			     { 
			     	

			     	//kolor tła kŕlor tła color Background

                    if(guzkiSprawczy.getSource() == color)
					{
                         // Gives every font span already in the line a background by rewriting
                         // each "<font color=" in it. The orange opening tag is appended
                         // separately below, so the segment before the first switch gets no
                         // background; strip mode output is never highlighted.
                         linia = linia.replaceAll("<font color=", "<font style=\"background-color: CCCC99;\" color=");
					}
					else
					{
                        doc.setCharacterAttributes(start, end, colorarea.getStyle("yellow"), true);
					}
			     	
			     	
			     }
			    
    				//ENDF FRAZY Highlighter	
			    	
                //Konwersja linii na tekst i wpisanie do colorarea
           
				if(guzkiSprawczy.getSource() == color)
             	trescA.append("<font color=#FF8C00>");
             	
             	// Colour mode wraps the line in an orange font and a closing tag with a line
             	// break; strip mode appends it as is, keeping its own line break so output lines
             	// stay apart.
             	trescA.append(linia);
         
			    if(guzkiSprawczy.getSource()==color)
                trescA.append("</font><br />");
  			
				}//hiperbia całego koloro wydzielania. Jupi.
				
				catch(Exception e){}
				
				// Any exception in the body above, such as offsets that no longer fit tekst, drops
				// the current line silently and continues here with the next one.
				i++;
			} // koniec while (i<LiczbaLinijek)
			
			//======================================================================================
			
			progressBar.setString("Pasting, please wait...");
			
			// Strip mode writes the plain result into doc and puts doc back into colorarea, in
			// case the setContentType call in actionPerformed gave the pane a different document.
			if(guzkiSprawczy.getSource() == deletecolor)
			{
			try{

    		    doc.insertString(0, trescA.toString(), null); 
				colorarea.setDocument(doc);
				
    		   }
    		catch(BadLocationException ble){}
    		}
			else
			if(guzkiSprawczy.getSource() == color)
			colorarea.setText(trescA.toString());
			
			
			
			// area holds at least two lines here, so its text has at least one character and
			// position 1 exists.
			area.setCaretPosition(1);
			// The output is empty when every line was filtered out, so the caret position is
			// capped at the document length.
			colorarea.setCaretPosition(Math.min(1, colorarea.getDocument().getLength()));
			
			
			progressBar.setForeground(Color.green);
			
			progressBar.setString("Done!");
			
			
			
			// The bar value is reset right after Done! is shown, so only the label and the green
			// colour mark completion.
			progressBar.setValue(0);
			progressBar.setForeground(Color.green);
			
			try
			{
				// Short pause after the single pass; the outer loop then ends because i equals
				// LiczbaLinijek.
				Thread.sleep(10);
			}catch(java.lang.InterruptedException ie){}
		}
	}
	
	
	/**
	 * Asks whether to go on with long input; stopien 1 to 3 picks an increasingly strong warning.
	 * The dialog returns 0 for Continue, 1 for Cancel and -1 when closed, so only Continue starts
	 * the worker. For any other stopien no dialog is shown, n stays 0 and the worker starts at
	 * once.
	 */
	public void Zapytaj(JFrame okienko,int stopien)
	{
		String s1 = "Continue";
		String s2 = "Cancel";
		
		Object[] options = {s1, s2};
		
		int n=0;
		
		if(stopien == 1)
		n = JOptionPane.showOptionDialog(okienko,
									   "The text pasted is quite long (" + area.getLineCount() + " lines)"+ "\n" + " Pasting process may take a while. " + "\n" +" Make sure you chose filter options." + "\n"+ " " +"\n"+ "Do you want to continue?",
									   "Pretty long text!",
									   JOptionPane.YES_NO_OPTION,
									   JOptionPane.WARNING_MESSAGE,
									   null,options,
									   null);
		//*****************************************************************
		if(stopien == 2)
		n = JOptionPane.showOptionDialog(okienko,
									   "The text pasted is very long! (" + area.getLineCount() + " lines) "+ "\n" + " Pasting process may take ages so make sure you did chose strict filter options! " + "\n"+ " " +"\n"+ "Do you want to continue?",
									   "Very long text!",
									   JOptionPane.YES_NO_OPTION,
									   JOptionPane.WARNING_MESSAGE,
									   null,options,
									   null);
		//****************************************************************
		if(stopien == 3)
		n = JOptionPane.showOptionDialog(okienko,
									   "The text pasted is extremely long! (" + area.getLineCount() + " lines) "+ "\n" + " Pasting process may take ages so make sure you did chose strict filter options! " + "\n"+" Attention! Program may crash! " +"\n"+"\n"+  " Do you want to continue anyway?",
									   "Extremely long text!",
									   JOptionPane.YES_NO_OPTION,
									   JOptionPane.WARNING_MESSAGE,
									   null,options,
									   null);
		
		if(n==0)
		{
			watek = new Thread (this);
			watek.start();

		}
		
	}
	
	/**
	 * Counts the selected boxes among all sixteen, giving 0 to 16; actionPerformed weighs this
	 * against the line count when deciding whether to ask.
	 */
	public int getFilterCount()
	{
		int fc = 0;
		
        if( say.isSelected())
			fc++;
		if( sayteam.isSelected())
			fc++;
		if( sayclan.isSelected())
			fc++;
		if( sayadmin.isSelected())
			fc++;
		if( tell.isSelected())
			fc++;
		if( kill.isSelected())
			fc++;
		if( ClientConnect.isSelected())
			fc++;
		if( ClientBegin.isSelected())
			fc++;
		if( ClientDisconnect.isSelected())
			fc++;
		if( ClientUserinfoChanged.isSelected())
			fc++;
		if( ADMINCMD.isSelected())
			fc++;
		if( DUEL.isSelected())
			fc++;
		if( setteam.isSelected())
			fc++;
		if( Item.isSelected())
			fc++;
		if( IPconnect.isSelected())
			fc++;
		if( USESJAPLUS.isSelected())
			fc++;
			
		return fc;
			
		
	}
	
}
