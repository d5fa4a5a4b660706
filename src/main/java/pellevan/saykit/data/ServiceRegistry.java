/*
 * Single interface exposing one getter for each app-wide service, from scheduling and tracking to
 * time sources, app info, coroutine contexts and GDPR consent. Several getters share their
 * signatures with AppServices and AdSourceProvider, so one class can implement all three with a
 * single method for each service.
 */
package pellevan.saykit.data;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface ServiceRegistry {
    Coordinator getCoordinator();

    Scheduler getScheduler();

    Dispatcher getDispatcher();

    Tracker getTracker();

    Monitor getMonitor();

    Loader getLoader();

    Resolver getResolver();

    Validator getValidator();

    Reporter getReporter();

    Collector getCollector();

    Processor getProcessor();

    Observer getObserver();

    Notifier getNotifier();

    Router getRouter();

    Gateway getGateway();

    Bridge getBridge();

    Counter getCounter();

    Recorder getRecorder();

    Publisher getPublisher();

    Selector getSelector();

    Checker getChecker();

    Limiter getLimiter();

    Repository getRepository();

    Controller getController();

    Storage getStorage();

    Inspector getInspector();

    Handler getHandler();

    Emitter getEmitter();

    Watcher getWatcher();

    Marker getMarker();

    Analyzer getAnalyzer();

    Planner getPlanner();

    AppInfo getAppInfo();

    /**
     * CoroutineContextProvider declares this same signature, so one implementation serves both.
     */
    CoroutineContexts getCoroutineContexts();

    CurrentDateTime getCurrentDateTime();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    Provider getProvider();

    Receiver getReceiver();

    Sender getSender();

    Manager getManager();

    Updater getUpdater();

    Launcher getLauncher();

    Synchronizer getSynchronizer();

    Evaluator getEvaluator();

    Estimator getEstimator();

    Aggregator getAggregator();

    Distributor getDistributor();

    Allocator getAllocator();

    Supervisor getSupervisor();

    Initializer getInitializer();

    Finalizer getFinalizer();

    Runner getRunner();

    /**
     * GdprConsentStore is one implementation of this type, and it writes consent to
     * SharedPreferences.
     */
    GdprConsent getGdprConsent();

    Balancer getBalancer();

    Organizer getOrganizer();
}
