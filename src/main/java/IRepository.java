/*
 * Contract for a generic store that adds, deletes by integer id, and lists entities.
 */
import java.util.List;

public interface IRepository<T> {

    void add(T entity);

    void delete(int id);

    List<T> list();
}
