/*
 * Computes a Punnett square for two parental genotypes, shown as an applet or in a frame that main
 * opens. init builds the controls and wires Go, Clear and Print to go, clear and print. go and
 * toString2 take the same path: getGeneNumber checks both entries and sets the shared geneNum
 * field, getAlleles uses that field to list each parent's gametes, and rearrange joins one gamete
 * from each parent into a cell genotype that is counted for the frequency list. go renders HTML
 * into the display label, while toString2 builds plain text for print.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Punnett extends Applet{

  private JButton go = new JButton("Go"), 
                  clear = new JButton("Clear"), 
                  print = new JButton("Print");
               
  /**
   * Shared by init and main, so the applet and its frame get the same 850 by 450 size.
   */
  private static int appletW = 850, appletH = 450;

 private JComboBox jcb1, jcb2;

 JLabel display;

 /**
  * The first entry is 18 characters long, so pressing Go with it exceeds the 12-character limit in
  * getGeneNumber, which resets both boxes to empty.
  */
 private String[] s1 = {"Type genotype here", "AA", "Aa", "aa", "AABB", "AABb", "AAbb", "Aabb", "aabb",
                      "HhbbCc" },
                  s2 = {"Type genotype here", "AA", "Aa", "aa", "AABB", "AABb", "AAbb", "Aabb", "aabb",
                      "HhBbCc"};
 

 /**
  * Gametes of the two parents: alleles1 labels the table columns and alleles2 the rows.
  */
 private String[] alleles1, alleles2;   

 /**
  * Set by getGeneNumber and read by getAlleles to size its result, so getGeneNumber must run
  * first.
  */
 private int geneNum;

 private static Punnett _instance;

 /**
  * Returns the lazily created shared instance; main builds its own separate Punnett rather than
  * using this one.
  */
 public static Punnett getPunnett(){
     if (_instance == null)
      _instance = new Punnett();
     return _instance;
 }

 
  /**
   * Puts the genotype selectors at the top, the display label in a scroll pane in the center and
   * the buttons at the bottom, then shows a blank table. main calls this directly after adding the
   * applet to its frame.
   */
  public void init(){

    setSize(appletW,appletH);

    setLayout(new BorderLayout());

    JPanel panel = new JPanel(), panel1 = new JPanel(), panel2 = new JPanel();
    
    jcb1 = new JComboBox(s1);

    jcb2 = new JComboBox(s2);

    jcb1.setEditable(true);

    jcb2.setEditable(true);


    panel.add(new JLabel("Parental Genotype I: "));
    panel.add(jcb1);

    panel.add(new JLabel(" X "));
    panel.add(new JLabel("Parental Genotype II: "));
    panel.add(jcb2);


    display = new JLabel();

    panel1.add(new JScrollPane(display));

    panel2.add(go);
    panel2.add(clear);
    panel2.add(print);


    go.addActionListener(new ActionListener(){
                               public void actionPerformed(ActionEvent evt){
                                         go();
                                        }
    });

    clear.addActionListener(new ActionListener(){
                               public void actionPerformed(ActionEvent evt){
                                         clear();
                                        }
    });

   print.addActionListener(new ActionListener(){
                               public void actionPerformed(ActionEvent evt){
                                         print();
                                        }
    });

    setLayout(new BorderLayout());

    add(panel,BorderLayout.NORTH);

    add(panel2,BorderLayout.SOUTH);

    add(panel1,BorderLayout.CENTER);

    go.setBackground(Color.white);

    clear.setBackground(Color.white);

    print.setBackground(Color.white);

    panel.setBackground(new Color(255,250,240));

    panel2.setBackground(new Color(245,245,245));

    panel1.setBackground(new Color(255,250,240));

    clear2();
  
}



  /**
   * Blanks the display and both genotype entries; clear2 blanks only the display and runs at the
   * end of init.
   */
  public void clear(){
    display.setText("<html><body><table bgcolor=white><tr><td width=500 height=320></td></tr></table></body></html>");
    jcb1.setSelectedItem("");
    jcb2.setSelectedItem("");
  }


  public void clear2(){
    display.setText("<html><body><table bgcolor=white><tr><td width=500 height=320></td></tr></table></body></html>");
  }

  public void go(){

   String s, s2;
   HashMap h  = null;
   // A result of zero or less (unequal or odd letter counts, empty entries, or text over 12
   // characters) leads to the warning message.
   geneNum = getGeneNumber((String)jcb1.getSelectedItem(), (String)jcb2.getSelectedItem() );
    if (geneNum > 0){

      alleles1 = getAlleles((String)jcb1.getSelectedItem());
      alleles2 = getAlleles((String)jcb2.getSelectedItem());

      s = "<html><body><b>Punnett Square</b><br><table border=1 bgcolor=#fffff0>";
     
      h = new HashMap();
      // Row 0 and column 0 are headers, hence the extra pass in each loop; for Aa x Aa the 3 by 3
      // table has A and a on both edges and cells AA, Aa, Aa, aa.
      for (int i = 0; i < alleles2.length + 1; i++){

           s = s + "<tr>";

           for (int j = 0; j < alleles1.length + 1; j++){

                if (i == 0 && j==0)
                s = s + "<td width=10> </td>" ;

                if (i == 0 && j>0)
                s = s + "<td width=10>" + alleles1[j-1] + "</td>";


                if (i > 0){

                   if (j == 0)
                      s = s + "<td>" + alleles2[i-1] + "</td>";
                   else {
                        s = s + "<td>"+rearrange(alleles1[j-1], alleles2[i-1])+"</td>";
                        // Counts cells per genotype; for Aa x Aa this ends as AA 1, Aa 2, aa 1,
                        // and the total equals the cell count, 4.
                        if (h.containsKey(rearrange(alleles1[j-1], alleles2[i-1])))   {
                            int k = ((Integer)h.get(rearrange(alleles1[j-1], alleles2[i-1]))).intValue();
                            k++;
                             h.remove(rearrange(alleles1[j-1], alleles2[i-1]));
                            h.put(rearrange(alleles1[j-1], alleles2[i-1]),new Integer(k));
                        }
                        else
                            h.put(rearrange(alleles1[j-1], alleles2[i-1]),new Integer("1"));

                       }
                 }

            }

           s = s + "</tr>";

     }
       Arrays.sort(alleles1,0,alleles1.length);

     s2 = s + "</table><br><br>Genotype Frequencies: <br>";

       Object genotypes[] = h.keySet().toArray();

        int total = 0;

      for (int i = 0; i< genotypes.length; i++)
         total += ((Integer)h.get(genotypes[i])).intValue();

     // Each percentage is the count times 100.0 divided by the total, so Aa at 2 of 4 shows 50.0%;
     // lines follow HashMap key order, which is unspecified.
     for (int i = 0; i< genotypes.length; i++)
          s2 +=  genotypes[i]  +":&nbsp;&nbsp;&nbsp;&nbsp;"+                                                     h.get(genotypes[i]) + "&nbsp;&nbsp;("+100.0*((Integer)h.get(genotypes[i])).                    intValue()/total+"%)<br>";

     s2 += "</body></html>";

     display.setText(s2);

  }
 else  {
      display.setText("<html><body><table bgcolor=white><tr><td width=500 height=320>Please check your parental genotypes!</td></tr></table></body></html>");
}


}


  /**
   * Builds the same square and frequencies as plain text, headed by a cross line naming both
   * entries; if the entries fail the check only that heading is returned. It reassigns geneNum
   * and, when valid, both gamete arrays.
   */
  public String toString2(){

    geneNum = getGeneNumber((String)jcb1.getSelectedItem(), (String)jcb2.getSelectedItem() );
   String s = "Punnett Square" +"\n"+ " " +"\n"+"Cross: "+jcb1.getSelectedItem()+" x " + jcb2.getSelectedItem() + "\n " +"\n";
     if (geneNum > 0){

      alleles1 = getAlleles((String)jcb1.getSelectedItem());
      alleles2 = getAlleles((String)jcb2.getSelectedItem());
      HashMap h = new HashMap();
      for (int i = 0; i < alleles2.length + 1; i++){

             for (int j = 0; j < alleles1.length + 1; j++){
                // i is 0 here, so the header is padded by the length of one gamete, alleles1[0],
                // to roughly align column labels with the cells.
                if (i == 0 && j==0)
                s = s + "  "+ space (alleles1[i].length());

                if (i == 0 && j>0)
                s = s + alleles1[j-1] + "  "+ space (alleles1[i].length());

                if (i > 0){

                   if (j == 0)
                         s = s + alleles2[i-1] + "  ";
                   else {
                         s = s+rearrange(alleles1[j-1], alleles2[i-1])+"  ";
                         if (h.containsKey(rearrange(alleles1[j-1], alleles2[i-1])))   {
                            int k = ((Integer)h.get(rearrange(alleles1[j-1], alleles2[i-1]))).intValue();
                            k++;
                             h.remove(rearrange(alleles1[j-1], alleles2[i-1]));
                            h.put(rearrange(alleles1[j-1], alleles2[i-1]),new Integer(k));
                        }
                        else
                            h.put(rearrange(alleles1[j-1], alleles2[i-1]),new Integer("1"));
                        }
                 }

            }

           s = s + "\n";

     }
           Arrays.sort(alleles1,0,alleles1.length);
          s = s +"\n " +"\n"+"Genotype Frequencies: "+"\n";
           Object genotypes[] = h.keySet().toArray();
           int total = 0;
       for (int i = 0; i< genotypes.length; i++)
         total += ((Integer)h.get(genotypes[i])).intValue();
     for (int i = 0; i< genotypes.length; i++)
         s +=  genotypes[i]  +"    "+                   h.get(genotypes[i]) + "  ("+100.0*((Integer)h.get(genotypes[i])).                    intValue()/total+"%)"+"\n";
    }
    return s;
  }

  public String space(int a){
    String s = "";
      for (int i = 0; i<a; i++)
        s += " ";
     return s;
   }



  /**
   * Merges two gametes position by position: each allele pair is sorted by char code, so uppercase
   * comes first, giving rearrange("Ab", "aB") = "AaBb". s2 must be at least as long as s1, which
   * gametes from getAlleles meet.
   */
  public String rearrange(String s1, String s2){
    String s = "";
     char c[] = new char[2];
     for (int i = 0; i < s1.length(); i++){
        c[0] = s1.charAt(i);
        c[1] = s2.charAt(i);
        Arrays.sort(c);
        s += new String(c);
    }
      return s;
  }


  /**
   * Returns half the non-space character count when both entries share the same even count, else
   * -1; "AaBb" with "aabb" gives 2, "Aa" with "AaB" gives -1, and two empty entries give 0.
   */
  public int getGeneNumber(String a1gene, String a2gene){

    int a1num, a2num, geneNum = -1;

  
    
      // The 12-character limit counts spaces too; exceeding it also empties both combo boxes.
      if (a1gene.length() > 12 || a2gene.length() > 12){
         jcb1.setSelectedItem("");
         jcb2.setSelectedItem("");
      }
 else {
           a1num = a1gene.length();

          for (int i = 0; i< a1gene.length(); i++){
              if (a1gene.substring(i,i+1).equals(" "))
                 a1num--;
           }



             a2num = a2gene.length();

             for (int i = 0; i< a2gene.length(); i++){
                   if (a2gene.substring(i,i+1).equals(" "))
                       a2num--;
           }


       // both genotypes must have the same, even number of allele letters
       if (a1num==a2num && 2*(a1num/2) == a1num)
            geneNum = a1num/2;
     }

   return geneNum;

  }

 
  // builds every gamete by picking one allele from each gene pair
  public String[] getAlleles(String sa){

   // Spaces are dropped so letters pair by position: characters 2k and 2k+1 form gene k.
   int spaceNum = 0; 
  
   String gene  = "";

   for (int i = 0; i<sa.length(); i++){
     if (sa.substring(i,i+1).equals(" "))
        spaceNum++;
     else
         gene += sa.substring(i,i+1);
   }

       // Holds 2^geneNum gametes, 4 for two genes; with no letters in the input it stays filled
       // with nulls.
       String[] galleles = new String[((int) Math.pow(2,geneNum)) ];

       int count = 0;

       Vector vgenes = new Vector();
       Vector vgenesH = new Vector();

     if (gene.length()>0){
        vgenes.add(gene.substring(0,1));
      vgenes.add(gene.substring(1,2));
        count++;
        // Each pass doubles the list by appending either allele of the next gene to every partial
        // gamete, so "AaBb" goes from A, a to AB, Ab, aB, ab.
        while (count<geneNum){
             vgenesH = new Vector();
          for (int i = 0; i<vgenes.size(); i++){
                                  vgenesH.add(vgenes.elementAt(i) + gene.substring(2*count,2*count+1));

                vgenesH.add(vgenes.elementAt(i) + gene.substring(2*count+1,2*count+2));
         }
           count++;

           vgenes = new Vector(vgenesH);

    }
       }
      for (int j = 0; j<vgenes.size(); j++)
           galleles[j] = (String)vgenes.elementAt(j);

      return galleles;

}    
  

  /**
   * Hands the trimmed plain-text square from toString2 to Print.
   */
  public void print(){

        new Print(toString2().trim());

  }



   /**
    * Hosts a new applet instance in a frame centered on the screen; closing the window only
    * disposes the frame.
    */
   public static void main(String[] args){

     Punnett pap = new Punnett();

     final Frame frame = new Frame();

     frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we){
                     frame.dispose();
                }
       }); 

       frame.setTitle("Punnett Square Calculator 1.0");
    
       frame.add(pap,BorderLayout.CENTER);

       pap.init();


       frame.setSize(appletW, appletH);

       Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

       frame.setLocation ((screenSize.width - frame.getSize().width)/2, (screenSize.height - frame.getSize().height)                           /2);

       frame.setVisible(true);
   
   }

}
