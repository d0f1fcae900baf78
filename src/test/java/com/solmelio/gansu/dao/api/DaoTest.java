package com.solmelio.gansu.dao.api;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.net.http.HttpConfig;
import com.solmelio.gansu.dao.config.DaoConfig;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;
import com.solmelio.gansu.stub.PortalStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private static HttpServer server;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final HttpConfig config = new HttpConfig("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    private final MainDao main = new MainDao(RuntimeEnvironment.getApplication(), config);
    private final BoardDao board = new BoardDao(RuntimeEnvironment.getApplication(), config);
    /**
     * Last progress report, written by download callbacks as current, a slash, total, then done.
     */
    private String progress;

    @BeforeClass
    public static void startPortal() throws Exception {
        // Port 0 lets the system pick a free port; the folder path is relative, so it resolves
        // against the working directory.
        server = PortalStub.start(0, new File("stubs/static"));
    }

    @AfterClass
    public static void stopPortal() {
        server.stop(0);
    }

    @Before
    public void initConfig() {
        // siteId is static, so resetting it keeps a site change in one test from leaking into the
        // next.
        DaoConfig.initConfig();
    }

    @Test
    public void staticJsonIsParsedAndNeedsId() {
        assertEquals(12, main.getVersionUpdate(new VersionUpdateParams("json/version.json")).getVersionCode());
        assertEquals("https://portal.example/", main.getSplashAd(new RequestSplashADParam("json/splash.json")).getLinkUrl());
        ChannelListParams params = new ChannelListParams();
        params.setJsonPath("json/channel/home.json");
        assertEquals("gov", main.getChannelList(params).getList().get(0).getCode());
        params.setJsonPath("json/version.json");
        assertFalse(main.getChannelList(params)._success);
    }

    @Test
    public void childChannelsEndInListAndUnknownIdFails() {
        // Asks for the children of gov; the next two lines expect them in list with children left
        // null.
        ChannelListParams params = with(new ChannelListParams(), "parentCode", "gov");
        assertEquals("notice", main.getChildChannelList(params).getList().get(0).getCode());
        assertNull(main.getChildChannelList(params).getChildren());
        assertEquals("公告", main.getChannelInfo(with(new ChannelInfoParams(), "id", "13")).getName());
        // PortalStub answers an unknown id with 404, which must come back as _success false.
        assertFalse(main.getChannelInfo(with(new ChannelInfoParams(), "id", "99"))._success);
    }

    @Test
    public void configApiAnswersForTheCommonParamsSite() {
        // Set before any params are built, since CommonParams copies siteId only in its
        // constructor.
        DaoConfig.siteId = "2";
        assertEquals(1, main.getChannelList(new ChannelListParams()).getList().size());
        assertEquals("#1565C0", main.getAppConfig().getThemeColor());
        assertEquals("市级门户", main.getSiteInfo(false).getName());
    }

    @Test
    public void onlineSiteInfoIsThePublishedJson() {
        DaoConfig.siteId = "2";
        // Asking for the online site info must also put siteId back to the online site, as the
        // next line checks.
        assertEquals("省级门户", main.getSiteInfo(true).getName());
        assertEquals(DaoConfig.ONLINE_SITE_ID, DaoConfig.siteId);
    }

    @Test
    public void downloadFileReportsProgressAndSkipsExistingFile() {
        String path = temp.getRoot() + "/guide.txt";
        // The 58-byte file must end with a report of 58/58 and done true.
        assertTrue(main.downloadFile(path, "files/guide.txt", (current, total, done) -> progress = current + "/" + total + done));
        assertEquals("58/58true", progress);
        // The target file now exists, and the test expects success and a final report of 100/100
        // done.
        assertTrue(main.downloadFile(path, "none.txt", (current, total, done) -> progress = current + "/" + total + done));
        assertEquals("100/100true", progress);
        // A null URL and null callback must give false rather than throw.
        assertFalse(main.downloadFile(path + 2, null, null));
    }

    @Test
    public void downloadFilesStopsAtFirstFailure() {
        String folder = temp.getRoot().getPath();
        // The missing middle file stops the batch, so splash.json after it is never written.
        assertFalse(main.downloadFiles(folder, List.of("files/guide.txt", "files/none.txt", "json/splash.json"), null));
        assertFalse(new File(folder, "splash.json").exists());
        assertTrue(main.downloadFiles(folder, List.of("files/guide.txt", "json/splash.json"), null));
        // An empty list counts as failure.
        assertFalse(main.downloadFiles(folder, List.of(), null));
    }

    @Test
    public void subscribeNeedsMember() {
        // Without memberId, PortalStub rejects the subscribe with 400, giving _success false.
        assertFalse(main.subscribe(with(new CommonParams(), "channelId", "12"))._success);
        assertTrue(main.subscribe(with(new CommonParams(), "channelId", "12", "memberId", "m1"))._success);
    }

    @Test
    public void openByMemberEarnsTheOpenAppRulesPoints() {
        // The first rule is worth 5 points; an open without memberId succeeds but earns nothing,
        // while two opens by m2 give two history entries and a total of 10.
        assertEquals(5, main.getIntegralRule(new IntegralRuleParams()).getList().get(0).getPoints());
        assertTrue(main.reportOpenApp(new OpenAppParams())._success);
        main.reportOpenApp(with(new OpenAppParams(), "memberId", "m2"));
        main.reportOpenApp(with(new OpenAppParams(), "memberId", "m2"));
        assertEquals(2, main.getIntegralDetail(with(new IntegralDetailParams(), "memberId", "m2")).getList().size());
        assertEquals(10, main.getPersonalIntegral(with(new PersonalIntegralParams(), "memberId", "m2")).getTotal());
    }

    @Test
    public void lookupsAreFilteredByTheirParams() {
        // PortalStub keeps a record when every param whose name is also a field of that record
        // matches, so siteId and deptId 2 narrow only lists whose items carry those fields.
        CommonParams params = with(new CommonParams(), "deptId", "2");
        assertEquals(3, board.getBoardTypeList(params).getList().size());
        assertEquals(2, board.getBoardDeptList(params).getList().size());
        assertEquals(2, board.getBoardDomain(params).getList().size());
        assertEquals("李局长", board.getBoardLeaderList(params).getList().get(0).getName());
    }

    @Test
    public void boardListIsTheMembersOwnUntilDeleted() {
        // Missing title makes PortalStub reject the add, so _success is false.
        assertFalse(board.addBoard(with(new BoradEditParams(), "memberId", "b1", "content", "c"))._success);
        // add returns b1's messages, so the first id names the message deleted below.
        GovDetailParams params = new GovDetailParams(add("b1", "1", "t").get(0).getId());
        // A second member's message must not show up in b1's list.
        add("b2", "1", "t");
        assertEquals(1, mine("b1").size());
        assertTrue(board.deleteBoard(params)._success);
        assertTrue(mine("b1").isEmpty());
        // Deleting again finds no message, so PortalStub answers 404 and _success is false.
        assertFalse(board.deleteBoard(params)._success);
    }

    @Test
    public void editShowsInContent() {
        String id = add("b3", "1", "old").get(0).getId();
        // The edit sends only id and title besides siteId; PortalStub merges them into the stored
        // message, so the other fields stay.
        assertTrue(board.editBoard(with(new BoradEditParams(), "id", id, "title", "new"))._success);
        assertEquals("new", board.getBoardContent(new GovDetailParams(id)).getTitle());
    }

    @Test
    public void searchFindsByTitleOrContent() {
        add("b5", "1", "road works");
        add("b5", "1", "school");
        // keyword is matched against title or content, so road hits one message and b5 asks, the
        // content of both, hits two.
        assertEquals(1, board.searchBoard(with(new BoradSerchParams(), "keyword", "road")).getList().size());
        assertEquals(2, board.searchBoard(with(new BoradSerchParams(), "keyword", "b5 asks")).getList().size());
    }

    @Test
    public void statisticsCountTheDepartmentsMessagesPerType() {
        add("b6", "1", "t");
        // add returns b6's messages in the order they were added, so index 1 is the one in
        // department 2.
        String id = add("b6", "2", "t").get(1).getId();
        CommonParams params = with(new CommonParams(), "deptId", "2");
        // Counts are per type for deptId 2, so deleting b6's department 2 message takes the
        // checked count from 1 to 0.
        assertEquals(1, board.getBoardStatistics(params).getList().get(2).getCount());
        board.deleteBoard(new GovDetailParams(id));
        assertEquals(0, board.getBoardStatistics(params).getList().get(2).getCount());
    }

    @Test
    public void uploadedImageComesBackByteForByte() throws Exception {
        File image = temp.newFile();
        // The bytes include a line break and a zero, which both the multipart upload and the
        // download must carry unchanged.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0};
        Files.write(image.toPath(), bytes);
        // The URL returned by the upload is downloaded to a file beside the image and must match
        // it byte for byte.
        assertTrue(main.downloadFile(image + "2", board.addImage(new BoradUpLoadParams(image)).getUrl(), null));
        assertArrayEquals(bytes, Files.readAllBytes(new File(image + "2").toPath()));
    }

    /** 添加类型3的留言，返回会员的留言 */
    private List<GovDetailResponse> add(String memberId, String deptId, String title) {
        // Every message gets typeId 3 and content memberId plus " asks", which the search and
        // statistics tests rely on.
        board.addBoard(with(new BoradEditParams(), "memberId", memberId, "typeId", "3", "deptId", deptId,
                "title", title, "content", memberId + " asks"));
        return mine(memberId);
    }

    private List<GovDetailResponse> mine(String memberId) {
        return board.getBoardList(with(new BoradListParams(), "memberId", memberId)).getList();
    }

    /**
     * fields must come in key and value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static <T extends CommonParams> T with(T params, String... fields) {
        for (int i = 0; i < fields.length; i += 2)
            params.put(fields[i], fields[i + 1]);
        return params;
    }
}
