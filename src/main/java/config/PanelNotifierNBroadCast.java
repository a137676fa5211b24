/*
 * Edits the BROADCAST section of the ini file: an enable flag plus a list of receivers, each a
 * host and a severity, shown in the gReceivers grid. jbInit builds the inputs disabled, then
 * InitializeComponentValues sets defaults, reads ENABLED and the numbered RECEIVER keys, and
 * enables the inputs when broadcast is on. The Enable checkbox switches the host field, severity
 * choice and both buttons together. saveData rebuilds the whole section from the checkbox and the
 * grid. Enter moves focus from the checkbox or severity to the host field, then to Add, where it
 * performs the add.
 */
package config;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

public class PanelNotifierNBroadCast extends DataCollectionPage
{
	PaneLayout paneLayout1 = new PaneLayout();
	PaneLayout paneLayout2 = new PaneLayout();
	PaneLayout paneLayout3 = new PaneLayout();
	Panel panel1 = new Panel();
	Panel panel2 = new Panel();
	Panel panel3 = new Panel();
	Label label1 = new Label();
	Panel panel4 = new Panel();
	Label label3 = new Label();
	Label lbTrapReceiver = new Label();
	Panel panel5 = new Panel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	TextField tfTrapReceiver = new TextField();
	Button bnAdd = new Button();
	Label label2 = new Label();
	Label label6 = new Label();
	Button bnRemove = new Button();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	String[] gridHead = {"HostName", "Severities"};
	SimpleGrid gReceivers = new SimpleGrid(gridHead, 50, 50);
	BorderLayout borderLayout1 = new BorderLayout();
	Label label5 = new Label();
	Choice ptfSeverity = new Choice();
	Label label7 = new Label();
	Checkbox checkbox1 = new Checkbox();

	public PanelNotifierNBroadCast()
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
	public PanelNotifierNBroadCast(IniFile ini)
	{
		super( ini );
		
		try
		{
			// jbInit reads the ini file itself, partway through building the widgets.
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
		label1.setText("Broadcast Settings");
		panel3.setLayout(borderLayout1);
		label3.setText("Available Addresses:");
		lbTrapReceiver.setText("Host Ip/Name:");
		panel4.setLayout(verticalFlowLayout2);
		bnAdd.setName("bnAdd");
		// Add, Remove, the host field and the severity choice all start disabled, and only a set
		// ENABLED key or a ticked checkbox turns them on.
		bnAdd.setEnabled(false);
		bnAdd.setLabel("Add>>");
		bnAdd.addKeyListener(new BnAddKeyAdapter(this));
		bnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				bnAdd_actionPerformed(e);
			}
		});
		panel2.setLayout(gridBagLayout1);
		bnRemove.setName("bnRemove");
		bnRemove.setEnabled(false);
		bnRemove.setLabel("Remove<<");
		bnRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				bnRemove_actionPerformed(e);
			}
		});
		tfTrapReceiver.setName("tfTrapReceiver");
		tfTrapReceiver.setEnabled(false);
		tfTrapReceiver.addFocusListener(new TfTrapReceiverFocusAdapter(this));
		tfTrapReceiver.addKeyListener(new TfTrapReceiverKeyAdapter(this));
		ptfSeverity.setEnabled(false);
		
		// The ini file is read after the text field, severity choice and buttons get their
		// disabled state, so its enabling is not undone by those lines.
		InitializeComponentValues();

		label5.setText("Severity:");
		ptfSeverity.setName("ptfSeverity");
		label7.setText("Enable:");
		checkbox1.addKeyListener(new Checkbox1KeyAdapter(this));
		checkbox1.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				checkbox1_itemStateChanged(e);
			}
		});
		panel1.add(label1, null);
		this.add(panel1, new PaneConstraints("panel1", "panel1", PaneConstraints.ROOT, .5f));
		panel5.setLayout(gridBagLayout2);
		ptfSeverity.addKeyListener(new PtfSeverityKeyAdapter(this));
		panel5.add(label7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel5.add(checkbox1, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(panel5, new PaneConstraints("panel5", "panel1", PaneConstraints.BOTTOM, .82f));
		panel3.add(label3, BorderLayout.NORTH);
		panel3.add(gReceivers, BorderLayout.CENTER);
		// Panes chain downward from the title: panel5 sits below panel1 and panel3 below panel5,
		// then panel4 and panel2 are placed beside each other against panel3.
		this.add(panel3, new PaneConstraints("panel3", "panel5", PaneConstraints.BOTTOM, .68292683f));
		this.add(panel4, new PaneConstraints("panel4", "panel3", PaneConstraints.LEFT, .6f));
		panel4.add(lbTrapReceiver, null);
		panel4.add(tfTrapReceiver, null);
		panel4.add(label5, null);
		panel4.add(ptfSeverity, null);
		this.add(panel2, new PaneConstraints("panel2", "panel4", PaneConstraints.RIGHT, .5f));
		panel2.add(bnAdd, newGridBagConstraints(0,0,1,1,0.0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0, 0, 0, 0),20,0));
		panel2.add(label2, newGridBagConstraints(0,1,1,1,0.0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0, 5, 0, 5),96,0));
		panel2.add(label6, newGridBagConstraints(0,2,1,1,0.0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0, 5, 0, 5),96,0));
		panel2.add(bnRemove, newGridBagConstraints(0,3,1,1,0.0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0, 0, 0, 0),0,0));
	}

	// ********************
	// InitializeComponentValues
	// ********************
	private void InitializeComponentValues()
	{
		int i;
		String[] sData = new String[2];
		String	sKey, sValue, sHostName, sSeverity;
		
		// Defaults go in first, so the severity choice holds 1 to 3 and the host field has a value
		// even when the ini has no receivers.
		InitializeDefaults();
		
		// Only a stored "0", or a missing key that falls back to "0", leaves broadcast off; any
		// other value ticks the box and enables the four inputs.
		if( iniFile.GetPrivateProfileString("BROADCAST", "ENABLED", "0").equals("0") )
		{
			checkbox1.setState(false);		//enable check box
		}
		else
		{
			checkbox1.setState(true);		//enable check box
			tfTrapReceiver.setEnabled(true);
			ptfSeverity.setEnabled(true);
			bnAdd.setEnabled(true);
			bnRemove.setEnabled(true);
		}
		
		i = 1;
		// Keys are read as RECEIVER1, RECEIVER2 and so on, stopping at the first missing number,
		// so a gap hides every later entry.
		while( true )
		{
			sKey = "RECEIVER" + Integer.toString(i);
			sValue = iniFile.GetPrivateProfileString("BROADCAST", sKey, null);
			if( sValue == null )
				break;
			
			sValue = sValue.trim();
			sHostName = "";
			sSeverity = "";
			try
			{
				// The value splits at its last comma: "host1, 2" gives host "host1" and severity
				// "2" after trimming. With no comma, lastIndexOf gives -1 and substring(0, -1)
				// throws, so the host stays empty while the severity becomes the whole value.
				sHostName = sValue.substring(0, sValue.lastIndexOf(","));
			}
			catch(Exception e)
			{}
			try
			{
				sSeverity = sValue.substring( sValue.lastIndexOf(",")+1 );
			}
			catch(Exception e)
			{}
			
			sData[0] = sHostName;
			sData[1] = sSeverity.trim();
			gReceivers.addRow("RECEIVER", sData);
			i++;
		}
	}

	// ********************
	//  SaveData()
	// ********************
	public void saveData()
	{
		int	i, nCount;
		String[] s;
		
		// Clearing the section first keeps receivers removed from the grid out of the file.
		iniFile.WritePrivateProfileString("BROADCAST", null, null);	//Clear section BROADCAST

		iniFile.WritePrivateProfileString("BROADCAST", "SEVERITY", "1");
							//Severity is always written as 1
		if( checkbox1.getState() )			//Enabled
		{
			iniFile.WritePrivateProfileString("BROADCAST", "ENABLED", "1");
		}
		else
		{
			iniFile.WritePrivateProfileString("BROADCAST", "ENABLED", "0");
		}
		
		// Each row from getRow is written with element 0 as the key and elements 1 and 2 joined by
		// ", " as the value; a null row ends the loop early.
		nCount = gReceivers.getCount();
		if( nCount != 0 )
		{
			for( i = 0; i < nCount; i++ )
			{
				s = gReceivers.getRow( i );
				if( s == null )
					break;
					
				iniFile.WritePrivateProfileString("BROADCAST", s[0], s[1] + ", " + s[2]);
			}
		}

		super.saveData();
	}
//  InitializeDefaults

	public void InitializeDefaults()
	{
		ptfSeverity.removeAll();
		for( int i=1; i<=3; i++ )	//Severities has three levels, not include level zero
			ptfSeverity.addItem( Integer.toString(i) );
		ptfSeverity.select( "1" );

		// The host field starts with getLocalHostIp(), so the local address is offered to Add
		// without typing.
		tfTrapReceiver.setText( getLocalHostIp() );
	}

	void bnAdd_actionPerformed(ActionEvent e)
	{
		boolean	bOk;
		
		// The host text must pass checkInetNameText before the severity is looked at.
		bOk = checkInetNameText( tfTrapReceiver.getText(), tfTrapReceiver, "Illegal Ip Address!" );
		if( ! bOk )
			return;

		try
		{
			// The severity must parse as an integer from 0 to 3: "2" passes, while "4" or text
			// that fails to parse returns without adding.
			int nSev = Integer.parseInt( ptfSeverity.getSelectedItem() );
			if( nSev < 0 || nSev > 3 )
			{
				bOk = false;
			}
		}
		catch( Exception ex )
		{
			bOk = false;
		}
		if( ! bOk )
			return;
	
		String[] s = new String[2];
		s[0] = tfTrapReceiver.getText();
		s[1] = ptfSeverity.getSelectedItem();
		// A host already in the grid is added again as another row, and the field keeps its text.
		gReceivers.addRow("RECEIVER", s);
		
		gReceivers.repaint();
	}

	void bnRemove_actionPerformed(ActionEvent e)
	{
		// Remove acts only when a row is selected; the ini file changes only at the next saveData.
		if( gReceivers.getSelectedData() != null )
		{
			gReceivers.removeSelectedData();
			gReceivers.repaint();
		}
	}

	void ptfSeverity_keyPressed(KeyEvent e)
	{
		// Enter on the severity choice, like Enter on the checkbox, sends focus to the host field.
		checkEnterAndMoveFocusTo( e, tfTrapReceiver );
	}

	void tfTrapReceiver_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo( e, bnAdd );
	}

	void bnAdd_keyPressed(KeyEvent e)
	{
		// Enter builds an ActionEvent with a null command and runs the click handler, so the same
		// host and severity checks apply.
		if( e.getKeyCode() == KeyEvent.VK_ENTER )
			bnAdd_actionPerformed( new ActionEvent( e.getSource(), ActionEvent.ACTION_PERFORMED, null ) );
	}

	void checkbox1_keyPressed(KeyEvent e)
	{
		checkEnterAndMoveFocusTo( e, tfTrapReceiver );
	}

	void tfTrapReceiver_focusLost(FocusEvent e)
	{
	}

	void checkbox1_itemStateChanged(ItemEvent e)
	{
		// The same four inputs that InitializeComponentValues enables are switched here, so an
		// input added to one list belongs in the other too.
		if( checkbox1.getState() )		//enable
		{
			checkbox1.setState(true);		//enable check box
			tfTrapReceiver.setEnabled(true);
			ptfSeverity.setEnabled(true);
			bnAdd.setEnabled(true);
			bnRemove.setEnabled(true);
		}
		else
		{
			checkbox1.setState(false);		//enable check box
			tfTrapReceiver.setEnabled(false);
			ptfSeverity.setEnabled(false);
			bnAdd.setEnabled(false);
			bnRemove.setEnabled(false);
		}
	}
}
