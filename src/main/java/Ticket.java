/**
 * Mutable trip record; capacity counts down as seats sell.
 */
public class Ticket {
    int id;
    String destination;
    String date;
    int price;
    int capacity;


}
