/*
 * Lets the user build a list of modems, each a serial port paired with a baud rate, shown in the
 * gModems grid. With an ini file, rows are loaded from getModem before the widgets are laid out,
 * and jbInit then fills the port and baud-rate choices. Add and Remove keep three things in step:
 * the grid rows, the port choice list and the store reached through addModem and removeModem.
 * Pressing Enter walks focus from port to baud rate to Add, and Enter on Add performs the add.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import install.Context;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class PanelNotifierModem extends DataCollectionPage
{
	PaneLayout paneLayout1 = new PaneLayout();
	PaneLayout paneLayout2 = new PaneLayout();
	Panel panel1 = new Panel();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	Label label1 = new Label();
	Panel panel4 = new Panel();
	Label label3 = new Label();
	Label label4 = new Label();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	Choice chPortName = new Choice();
	Label label5 = new Label();
	Choice chBaudrate = new Choice();
	Button bnAdd = new Button();
	Label label2 = new Label();
	Label label6 = new Label();
	Button bnRemove = new Button();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	String[] gridHead = {"Serial Port", "Baudrate"};
	/**
	 * Column order matches the arrays given to addRow, with the port first and the baud rate
	 * second.
	 */
	SimpleGrid gModems = new SimpleGrid(gridHead, 50, 50);
	BorderLayout borderLayout1 = new BorderLayout();

	public PanelNotifierModem()
	{
		try
		{
			jbInit();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	//Component initialization
	public PanelNotifierModem(IniFile ini)
	{
		super( ini );
		
		try
		{
			// Rows are loaded before jbInit, so the grid already holds the stored modems when it
			// is placed in panel3; an exception in either step is only printed and leaves the page
			// partly built.
			InitializeComponentValues();
			jbInit();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setLayout(paneLayout2);
		label1.setFont(new Font("SansSerif", Font.BOLD, 15));
		label1.setText("Modem Settings");
		panel3.setLayout(borderLayout1);
		label3.setText("Available Modems:");
		label4.setText("Serial Port:");
		panel4.setLayout(verticalFlowLayout2);
		label5.setText("Baud Rate:");
		bnAdd.setName("bnAdd");
		bnAdd.setLabel("Add>>");
		bnAdd.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				bnAdd_keyPressed(e);
			}
		});
		bnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				bnAdd_actionPerformed(e);
			}
		});
		panel2.setLayout(gridBagLayout1);
		bnRemove.setName("bnRemove");
		bnRemove.setLabel("Remove<<");
		bnRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				bnRemove_actionPerformed(e);
			}
		});
		chPortName.setName("chPortName");
		chPortName.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				chPortName_keyPressed(e);
			}
		});
		chBaudrate.setName("chBaudrate");
		chBaudrate.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				chBaudrate_keyPressed(e);
			}
		});
		panel1.add(label1, null);
		this.add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, 1.0f));
		panel3.add(label3, BorderLayout.NORTH);
		panel3.add(gModems, BorderLayout.CENTER);
		// Each PaneConstraints names the pane it is placed against as its second argument, and
		// that pane is always one added earlier in this method.
		this.add(panel3, new PaneConstraints("panel3", "panel1", PaneConstraints.BOTTOM, 0.9f));
		this.add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, .6f));
		panel4.add(label4, null);
		panel4.add(chPortName, null);
		panel4.add(label5, null);
		panel4.add(chBaudrate, null);
		this.add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, .5f));
		panel2.add(bnAdd, newGridBagConstraints(0,0,1,1,0.0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0, 0, 0, 0),20,0));
		panel2.add(label2, newGridBagConstraints(0,1,1,1,0.0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0, 5, 0, 5),96,0));
		panel2.add(label6, newGridBagConstraints(0,2,1,1,0.0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0, 5, 0, 5),96,0));
		panel2.add(bnRemove, newGridBagConstraints(0,3,1,1,0.0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0, 0, 0, 0),0,0));

		// The choices are filled only after every widget is placed; initPortNameChoice is the same
		// call that refills the port list after Remove and in InitializeDefaults.
		initPortNameChoice( chPortName );
		initBaudrateChoice( chBaudrate, true );
	}

	// ********************
	//  InitializeComponentValues()
	// ********************
	private void InitializeComponentValues()
	{
		String[] sData = null;
		
		// getModem is handed its previous result, starting from null, and the loop stops at the
		// first null it returns, so an empty store adds no rows.
		while( (sData = getModem( sData )) != null )
		{
			gModems.addRow("Modem", sData);
		}
	}
	
	public void saveData() 
	{
		super.saveData(); //Modem nothing to write
	}

//  InitializeDefaults

	public void InitializeDefaults()
	{
		initPortNameChoice( chPortName );
	}
	
	void bnAdd_actionPerformed(ActionEvent e)
	{
		// The || stops at the first failed check, so when both choices are empty only the
		// serial-port message is shown.
		if( !checkNotEmptyText( chPortName.getSelectedItem(), chPortName, "No serialport is selected!") ||
		    !checkNotEmptyText( chBaudrate.getSelectedItem(), chBaudrate, "No baudrate is selected") )
			return;
			
		String[] s = new String[2];
		s[0] = chPortName.getSelectedItem();
		s[1] = chBaudrate.getSelectedItem();
		gModems.addRow("Modem", s);
		// The chosen port is dropped from the choice list, so it cannot be picked for a second
		// modem.
		chPortName.remove( s[0] );
		addModem( s );
		
		gModems.repaint();
	}

	void bnRemove_actionPerformed(ActionEvent e)
	{
		String[] data = gModems.getSelectedData();
		if( data == null )
			return;
		
		// The port list is emptied here and rebuilt in both branches below, whatever removeModem
		// returns.
		chPortName.removeAll();
		// A result of 1 shows the in-use message and keeps the grid row; any other result removes
		// the selected row.
		if( removeModem( data ) == 1 )
		{
			MessageDialog msgDialog = new MessageDialog(Context.getFrame(this), "Message", "Modems in Used");
			msgDialog.show();
			initPortNameChoice( chPortName );
		}
		else
		{
			initPortNameChoice( chPortName );
			gModems.removeSelectedData();
			gModems.repaint();
		}
	}

	void chPortName_keyPressed(KeyEvent e)
	{
		// Enter on the port choice moves focus to the baud rate, and Enter there moves on to Add.
		checkEnterAndMoveFocusTo( e, chBaudrate );
	}

	void chBaudrate_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo( e, bnAdd );
	}

	void bnAdd_keyPressed(KeyEvent e)
	{
		// Enter builds an ActionEvent with a null command and calls the click handler, so the
		// checks and row adding live in one place.
		if( e.getKeyCode() == KeyEvent.VK_ENTER )
			bnAdd_actionPerformed( new ActionEvent( e.getSource(), ActionEvent.ACTION_PERFORMED, null ) );
	}
}
