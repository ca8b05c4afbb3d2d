package selnotia.lbbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpenPostTest extends PostViewTestBase {
    @Test
    public void opensPostById() {
        LbbsPostViewActivity a = open(intent("1"));
        assertEquals("Welcome to the forum", text(a.subjectView));
        assertEquals(10, a.replies.size());
    }
}
