import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class Print implements Printable{

  private String[] lines;

  /**
   * Shows the print dialog and, when the user accepts it, prints the text line by line.
   */
  public Print(String text){

    lines = text.split("\n");

    PrinterJob job = PrinterJob.getPrinterJob();

    job.setPrintable(this);

    if (job.printDialog()){
      try {
        job.print();
      }
      catch (PrinterException e){
        System.err.println("Printing failed: " + e);
      }
    }
  }


  /**
   * Draws the lines in a monospaced font, since toString2 lines its columns up with spaces, as
   * many as fit on each page.
   */
  public int print(Graphics g, PageFormat pf, int page){

    g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));

    int lineH = g.getFontMetrics().getHeight();

    int perPage = (int) (pf.getImageableHeight() / lineH);

    if (page * perPage >= lines.length)
      return NO_SUCH_PAGE;

    int y = (int) pf.getImageableY();

    for (int i = page * perPage; i < lines.length && i < (page + 1) * perPage; i++){
        y += lineH;
        g.drawString(lines[i], (int) pf.getImageableX(), y);
    }

    return PAGE_EXISTS;
  }

}
