/*
 * Keeps sold passengers in a static list and applies seat rules on add. The passenger's trip must
 * exist with capacity at least 1 and pass a clash check against stored passengers. A passenger who
 * passes lowers capacity by one, gets the next id and adds the price to income. delete finds a
 * passenger by id, subtracts the price and returns the seat to the trip. Trips come from a private
 * TicketRepository whose static list holds the same objects Main lists.
 */
import java.util.ArrayList;
import java.util.List;

public class PassengerRepository implements IRepository<Passenger> {
    private static List<Passenger> _passengerList = new ArrayList<>();
    /**
     * Capacity edits made through this repository change the very Ticket objects that Main prints.
     */
    TicketRepository ticketRepository = new TicketRepository();
    Ticket ticket = new Ticket();
    static int noOfSeats = 0;
    private int totalIncome = 0;
    /**
     * Static counter, so the first stored passenger gets Id 1; ids only rise and are never reused
     * after deletion.
     */
    static int id = 0;

    @Override
    public void add(Passenger entity) {
        boolean isSeatAvailable = false;


        Ticket ticket = null;

        /// entitynin ait oldugu ticket tespit ediliyor
        for (Ticket ticket1 : ticketRepository.list()) {
            // Full trips are skipped, so a sold-out trip leaves ticket null and reaches the
            // all-seats-full message rather than the taken-seat one.
            if (ticket1.id == entity.ticketID && ticket1.capacity >= 1) {
                ticket = ticket1;
                isSeatAvailable = true;
                break;
            }
        }

        if (isSeatAvailable == true) {
            for (Passenger passenger : _passengerList) {
                if (passenger.noOfSeat == entity.noOfSeat && entity.ticketID == passenger.ticketID&&entity.ticketprice == passenger.ticketprice) {
                    isSeatAvailable = false;
                    break;
                }
            }
        }
/// koltuk mevcut ise işlemler gerçekleştiriliyor
        if (isSeatAvailable == true) {
            ticket.capacity = ticket.capacity - 1;
            noOfSeats = ticket.capacity;

            id += 1;
            entity.Id = id;

            _passengerList.add(entity);

            System.out.println("İşlem Başarıyla Gerçekleştirildi. Sefer ve bilet bilgileri SMS ile tarafınıza iletilmiştir.");
            System.out.println("Ödeme Başarılı...");
            totalIncome = totalIncome + entity.ticketprice;
        } else if (isSeatAvailable == false && ticket != null) {

            System.out.println("Üzgünüz bu koltuk dolu, lütfen başka bir koltuk seçiniz. Ödeme işlemi iptal edildi.");

        } else if (isSeatAvailable == false && ticket == null) {

            System.out.println("Üzgünüz bu sefere ait bütün koltuklar dolu, işlem başarısız oldu. Ödeme işlemi iptal edildi.");

        }


    }

    @Override
    public void delete(int id) {
        for (Passenger passenger : _passengerList) {
            if (id == passenger.Id) {

                totalIncome = totalIncome - passenger.ticketprice;
                for (Ticket ticket : ticketRepository.list()) {
                    if (id == passenger.Id && ticket.id == passenger.ticketID) {
                        ticket.capacity = ticket.capacity + 1;
                        // The return right after removal keeps the loop from advancing over the
                        // changed list.
                        _passengerList.remove(passenger);
                        System.out.println("Biletiniz Başarıyla İptal Edildi.");
                        return;


                    }

                }
                System.out.println("Kullanıcı Bulunamadı Bilgileri Kontrol Ediniz.");
                return;

            }


        }
        System.out.println("Kullanıcı Bulunamadı Bilgileri Kontrol Ediniz. ");

    }

    public int getTotalIncome() {
        return totalIncome;
    }

    @Override
    public List<Passenger> list() {
        return _passengerList;
    }
}
