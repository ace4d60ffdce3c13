/*
 * Stores trips in one static list shared by every instance, so each TicketRepository sees the
 * trips Main added; null entries are ignored.
 */
import java.util.ArrayList;
import java.util.List;

public class TicketRepository implements IRepository<Ticket> {

    private static List<Ticket> _ticketList = new ArrayList<>();

    @Override
    public void add(Ticket entity) {

        if (entity != null) {
            _ticketList.add(entity);
        }

    }

    @Override
    public void delete(int id) {

    }

    @Override
    public List<Ticket> list() {

        return _ticketList;
    }
}
