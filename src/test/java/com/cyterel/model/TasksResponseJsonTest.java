/*
 * Reads a JSON tasks reply with the app's own mapper and checks the place task fields and the
 * defaults for fields left out. Each place task is then handed the full list of stub item tasks,
 * and the test checks which stubs each one keeps. A place task with its collected stubs is written
 * and read back, and a time window with no days is read and checked as current. The tests share no
 * state; each parses the reply itself.
 */
package com.cyterel.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.model.requestreply.TasksResponse;
import com.cyterel.preferences.PreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's ObjectMapper reads a tasks reply; its place tasks then collect their stub tasks as
 * AssignmentDataManager has them do.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksResponseJsonTest {

    /**
     * The reply has an unknown field that the mapper must skip, a second place task (pt2, place
     * p2) with only its ids so defaults can be checked, and three stubs: i1 and i2 at place p1 and
     * i3 at place p9, which no place task names.
     */
    private static final String REPLY = "{"
            + "\"generation\":\"g7\",\"unknown_field\":1,"
            + "\"places\":[{\"name\":\"Corner shop\",\"uuid\":\"p1\",\"loc_lat\":12.5,\"loc_long\":77.25}],"
            + "\"place_tasks\":[{\"generation\":\"g7\",\"campaign_id\":\"c1\",\"place_uuid\":\"p1\","
            + "\"place_task_id\":\"pt1\",\"child_task_ids\":[\"i1\",\"i2\"],\"max_checkin_distance_m\":150,"
            + "\"strict\":true,\"summary\":{\"points\":30,\"bonus_points\":12,\"base_points\":18}},"
            + "{\"place_uuid\":\"p2\",\"place_task_id\":\"pt2\"}],"
            + "\"item_tasks\":["
            + stub("i1", "p1") + "," + stub("i2", "p1") + "," + stub("i3", "p9") + "]}";

    /**
     * Builds one stub item task whose restrictions tie it to a place; every field except the item
     * id and place uuid is the same for each stub.
     */
    private static String stub(String item, String place) {
        return "{\"generation\":\"g7\",\"checksum\":\"x\",\"campaign_id\":\"c1\",\"entity_uuid\":\"" + item + "\","
                + "\"restrictions\":{\"place_uuid\":\"" + place + "\",\"goal_captures\":3},"
                + "\"metadata\":{\"points\":10,\"bonus_points\":4}}";
    }

    /**
     * Uses the mapper the app builds so the test reads JSON with the app's own configuration
     * rather than a default ObjectMapper.
     */
    private final ObjectMapper mapper = new PreferencesModule().providesObjectMapper();

    @Test
    public void readsPlaceTasksAndCollectsTheirStubs() throws Exception {
        TasksResponse response = mapper.readValue(REPLY, TasksResponse.class);

        assertEquals("g7", response.generation);
        assertEquals(2, response.placeTasks.size());
        PlaceTask first = response.placeTasks.get(0);
        assertEquals(PlaceUuid.create("p1"), first.placeUuid());
        // The distance is boxed, so a reply without it gives null, as the second task shows below.
        assertEquals(Integer.valueOf(150), first.maxCheckinDistance());
        assertTrue(first.strict());
        assertEquals(12, first.summary().bonusPoints());
        // The child ids keep their JSON order, i1 then i2, and become ItemUid values.
        assertEquals(Arrays.asList(ItemUid.create("i1"), ItemUid.create("i2")), first.childTaskIds());

        // Missing lists and summary come out empty, never null.
        PlaceTask second = response.placeTasks.get(1);
        assertTrue(second.childTaskIds().isEmpty());
        assertEquals(0, second.summary().totalPoints());
        assertNull(second.maxCheckinDistance());
        assertFalse(second.strict());

        // Every place task gets the same full stub list: the first keeps i1 and i2, the second
        // keeps none, and i3 lands in neither.
        for (PlaceTask placeTask : response.placeTasks) {
            placeTask.collectStubItemTasks(response.stubItemTasks);
        }
        assertEquals(2, first.stubChildTasks().size());
        // The map holds the very stub object from the response, not an equal copy.
        assertSame(response.stubItemTasks.get(1), first.stubChildTasks().get(ItemUid.create("i2")));
        assertTrue(second.stubChildTasks().isEmpty());
        // A child's task id is the one its stub task reports.
        assertEquals(response.stubItemTasks.get(0).getTaskId(), first.getChildTaskIds().get(0));
    }

    @Test
    public void placeTaskSurvivesAWriteAndRead() throws Exception {
        TasksResponse response = mapper.readValue(REPLY, TasksResponse.class);
        PlaceTask first = response.placeTasks.get(0);
        first.collectStubItemTasks(response.stubItemTasks);

        // The task written here already holds its collected stubs, so the write must include them.
        PlaceTask again = mapper.readValue(mapper.writeValueAsString(first), PlaceTask.class);

        assertEquals(first, again);
        // The key set is checked separately so the test also fails if the stubs were dropped on
        // the write and read.
        assertEquals(first.stubChildTasks().keySet(), again.stubChildTasks().keySet());
    }

    @Test
    public void aTimeWindowWithoutItsOptionalDaysHoldsOnAnyDay() throws Exception {
        // With no days given, a window that spans the whole day from 00:00:00.000 to 23:59:59.999
        // should count the current moment as inside it.
        TimeWindow window = mapper.readValue("{\"id\":\"w1\",\"start\":\"00:00:00.000\",\"stop\":\"23:59:59.999\"}",
                TimeWindow.class);
        assertTrue(window.isCurrent(new Date()));
    }
}
