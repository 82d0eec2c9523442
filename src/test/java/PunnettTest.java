/*
 * Exercises the Punnett calculator through its own widgets. setUp builds and initialises a fresh
 * Punnett for each test and keeps its first two combo boxes as the parental genotype inputs. press
 * drives a cross the way a user would and returns the display's HTML with non-breaking spaces made
 * plain. The tests cover the plug-in window, the Go output, rejected input, Clear, and the text
 * from toString2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

public class PunnettTest{

  private Punnett pun;

  private JComboBox box1, box2;

  @Before
  public void setUp(){
    pun = new Punnett();
    pun.init();
    // find searches depth-first, so the first two boxes are the first two a user sees.
    Vector boxes = find(pun, JComboBox.class);
    box1 = (JComboBox) boxes.get(0);
    box2 = (JComboBox) boxes.get(1);
  }

  // the components of a type in the tree under c, in the order a user sees them
  private static Vector find(Container c, Class type){
    Vector v = new Vector();
    // Each match is added before its own children are searched, which keeps the order pre-order.
    for (Component k : c.getComponents()){
      if (type.isInstance(k))
        v.add(k);
      if (k instanceof Container)
        v.addAll(find((Container) k, type));
    }
    return v;
  }

  // types the two genotypes, presses the button and returns the display's text
  private String press(String button, String g1, String g2){
    box1.setSelectedItem(g1);
    box2.setSelectedItem(g2);
    // Every button whose text equals the label is clicked; if none matches, the display keeps its
    // earlier text.
    for (Object b : find(pun, JButton.class))
      if (((JButton) b).getText().equals(button))
        ((JButton) b).doClick();
    // Turning &nbsp; into spaces lets the asserts match frequency lines whose columns are padded
    // in HTML.
    return pun.display.getText().replace("&nbsp;", " ");
  }

  @Test
  public void plugInOpensCalculatorAndClosingLeavesHostRunning(){
    PlugInI plugIn = new PlugInPunnett();
    plugIn.execute();
    Frame frame = null;
    for (Frame f : Frame.getFrames())
      if (f.isDisplayable() && f.getTitle().equals("Punnett Square Calculator 1.0"))
        frame = f;
    assertNotNull(frame);
    assertTrue(frame.getComponent(0) instanceof Punnett);
    // dispatchEvent runs the window's listeners at once, so isDisplayable can be checked on the
    // next line.
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    assertFalse(frame.isDisplayable());
  }

  @Test
  public void goShowsSquareAndFrequencies(){
    String s = press("Go", "Aa", "Aa");
    assertTrue(s.contains("AA:    1  (25.0%)"));
    assertTrue(s.contains("Aa:    2  (50.0%)"));
    assertTrue(s.contains("aa:    1  (25.0%)"));
    s = press("Go", "AaBb", "Aa Bb");
    // The -1 limit keeps a trailing empty piece, so pieces minus one counts the four-letter cells:
    // 4 × 4 = 16 for a two-gene cross.
    assertEquals(16, s.split("<td>[A-Za-z]{4}</td>", -1).length - 1);
    assertTrue(s.contains("AaBb:    4  (25.0%)"));
  }

  @Test
  public void badInputAsksToCheckAndOnlyTooLongBlanksBoxes(){
    String[][] bad = {{"Aa", "AaBb"}, {"Aab", "Aab"}, {"", ""}, {"Type genotype here", "Aa"}};
    for (int i = 0; i < bad.length; i++){
      assertTrue(press("Go", bad[i][0], bad[i][1]).contains("Please check your parental genotypes!"));
      // Only the fourth pair, whose first box holds the placeholder text, is expected to leave
      // both boxes blank.
      assertEquals(i == 3 ? "" : bad[i][0], box1.getSelectedItem());
      assertEquals(i == 3 ? "" : bad[i][1], box2.getSelectedItem());
    }
  }

  @Test
  public void clearBlanksDisplayAndBoxes(){
    String blank = pun.display.getText();
    press("Go", "Aa", "Aa");
    assertEquals(blank, press("Clear", "Aa", "Aa"));
    assertEquals("", box1.getSelectedItem());
    assertEquals("", box2.getSelectedItem());
  }

  @Test
  public void printTextLinesUpSquareAndFrequencies(){
    box1.setSelectedItem("Aa");
    box2.setSelectedItem("Aa");
    // In the expected text, index 2 is the cross line and index 4 the column header of the square.
    String[] lines = pun.toString2().split("\n");
    assertEquals("Cross: Aa x Aa", lines[2]);
    assertEquals("   A   a   ", lines[4]);
    assertEquals("A  AA  Aa  ", lines[5]);
    assertEquals("a  Aa  aa  ", lines[6]);
    assertTrue(Arrays.asList(lines).containsAll(Arrays.asList("AA    1  (25.0%)", "Aa    2  (50.0%)", "aa    1  (25.0%)")));
    box1.setSelectedItem("Type genotype here");
    assertFalse(pun.toString2().contains("Genotype Frequencies"));
  }

}
