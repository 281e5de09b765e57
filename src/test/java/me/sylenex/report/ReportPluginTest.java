package me.sylenex.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Date;

import me.sylenex.report.report.Report;

import org.bukkit.standin.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportPluginTest {
    /**
     * Alice may only file reports; MOD may also see new reports, read help, view reports and add
     * staff comments.
     */
    private static final String ALICE = "join alice reports.command.report";
    private static final String MOD = "join mod reports.see reports.command.report reports.command.reports.help reports.command.reports.view reports.command.staffcomment.add";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Run never calls onDisable, so a later run sees only what the commands themselves saved to
     * disk.
     */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        for (String line : lines) {
            server.type(line);
        }
        return out.toString("UTF-8");
    }

    private File reportsFile() {
        // The data folder is the plug-ins folder plus the plug-in name from plugin.yml, here
        // Reports.
        return new File(folder.getRoot(), "Reports/reports.yml");
    }

    @Test
    public void reportTellsReporterAndStaffAndIsSavedAtOnce() throws Exception {
        String out = run(ALICE, MOD, "join bob", "alice report bob spams &cchat");
        // The &c in the reason becomes §c in messages, while the saved file keeps the raw &c text.
        assertTrue(out.contains("[alice] \u00a7aYou reported \u00a7ebob\u00a7a for: \u00a7fspams \u00a7cchat"));
        assertTrue(out.contains("[mod] \u00a7c[Report #1] \u00a7ealice\u00a77 reported \u00a7ebob\u00a77 for: \u00a7fspams \u00a7cchat"));
        // Bob holds no permissions, so he is not told about the report against him.
        assertFalse(out.contains("[bob]"));
        assertTrue(Files.readString(reportsFile().toPath()).contains("reason: spams &cchat"));
    }

    @Test
    public void helpListsTheSubcommands() throws Exception {
        assertTrue(run(MOD, "mod reports").contains("[mod] \u00a7e  /reports view <id> - View a report"));
    }

    @Test
    public void viewAndSeeShowAReportOrSayItIsNotFound() throws Exception {
        // Report 7 was never made, so viewing it gives the not-found message. Report 1 has no
        // comments, so its view has no Staff Comments section.
        String out = run(ALICE, MOD, "alice report bob spam", "mod reports see 1", "mod reports view 7");
        assertTrue(out.contains("[mod] \u00a7e  Reported User: bob\n[mod] \u00a7e  Reporter: alice\n[mod] \u00a7e  Report Reason: spam\n"));
        assertFalse(out.contains("Staff Comments"));
        assertTrue(out.contains("[mod] \u00a7cReport 7 doesn't exist."));
    }

    @Test
    public void staffCommentIsAddedAndShownOrNotFound() throws Exception {
        String out = run(ALICE, MOD, "alice report bob spam", "mod reports staffcomment add 1 seen it", "mod reports staffcomment add 4 no", "mod reports view 1");
        assertTrue(out.contains("[mod] \u00a7aYour comment was added to report 1."));
        assertTrue(out.contains("[mod] \u00a7cReport 4 doesn't exist."));
        assertTrue(out.contains("[mod] \u00a7e Staff Comments: \n[mod] \u00a7e   mod\u00a78: \u00a76seen it\n"));
    }

    @Test
    public void reportsAndCommentsSurviveARestartAndIdsGoOn() throws Exception {
        run(ALICE, MOD, "alice report bob spam", "mod reports staffcomment add 1 seen it");
        String out = run(MOD, "mod reports view 1", "mod report carol hacks");
        assertTrue(out.contains("[mod] \u00a7e  Report Reason: spam"));
        assertTrue(out.contains("[mod] \u00a7e   mod\u00a78: \u00a76seen it"));
        // The restart reloads report 1, so lastId starts at 1 and the next report gets id 2.
        assertTrue(out.contains("[Report #2]"));
    }

    @Test
    public void refusalsAndUsage() throws Exception {
        // Each line trips one check: bob lacks the report permission, the console is not a player,
        // and alice gives no reason. Bob may run view but lacks reports.see, abc is not a number,
        // and see has no id.
        String out = run(ALICE, "join bob reports.command.reports.view", "bob report alice x", "console report alice x",
                "alice report bob", "bob reports view 1", "console reports view abc", "console reports see");
        assertTrue(out.contains("[bob] \u00a7cYou don't have permission to use this command."));
        assertTrue(out.contains("[console] \u00a7cOnly players can use this command."));
        assertTrue(out.contains("[alice] \u00a7cUsage: /report <player> <reason>"));
        assertTrue(out.contains("[bob] \u00a7cNo permission to see reports."));
        assertTrue(out.contains("[console] \u00a7cUsage: /reports view <id>\n[console] \u00a7cUsage: /reports see <id>\n"));
        // No line created a report, so nothing was ever saved.
        assertFalse(reportsFile().exists());
    }

    @Test
    public void unparsableSavedDatesFallBackToTheLoadTime() throws Exception {
        reportsFile().getParentFile().mkdirs();
        // Neither the report's date nor its staff comment's date can be read as a date.
        Files.writeString(reportsFile().toPath(), "reports:\n- ==: me.sylenex.report.report.Report\n  report-id: 3\n  date: someday\n"
                + "  staff-commands:\n  - {==: me.sylenex.report.report.StaffComment, staff-uuid: 0-0-0-0-1, date: never}\n");
        run();
        // GetPlugin still holds the instance from the last run, so its loaded manager can be
        // queried directly.
        Report report = ReportPlugin.getPlugin().getReportManager().getReport(3).get();
        long now = System.currentTimeMillis();
        for (Date date : new Date[]{report.getDate(), report.getStaffComments().get(0).getDate()}) {
            // Both dates within a minute of now show that they fell back to the load time instead
            // of failing the load.
            assertTrue(Math.abs(now - date.getTime()) < 60_000);
        }
    }
}
