/**
 * Mutable booking record, filled by Main and numbered by PassengerRepository.
 */
public class Passenger {
    int Id;
    int ticketID;
    String Name;
    String lastName;
    int noOfSeat;
    int ticketprice;


}
