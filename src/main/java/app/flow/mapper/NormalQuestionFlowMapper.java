package app.flow.mapper;

/**
 * Plain question node (QUE_DOMANDA_NORMALE).
 */
public class NormalQuestionFlowMapper extends DefaultQuestionFlowMapper {
}
