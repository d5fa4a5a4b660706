/*
 * Lists the two services an ad source needs: a Processor and a Controller.
 */
package pellevan.saykit.data;

public interface AdSourceProvider {
    Processor getProcessor();

    Controller getController();
}
